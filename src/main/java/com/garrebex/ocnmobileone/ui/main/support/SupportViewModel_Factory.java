/*
 * Builds SupportViewModel instances for Dagger from two providers, one for UserRepository and one
 * for FirebaseMessaging. create wraps both providers in a new factory, and get pulls one value
 * from each and passes them to newInstance, which runs the constructor.
 */
package com.garrebex.ocnmobileone.ui.main.support;

import com.google.firebase.messaging.FirebaseMessaging;
import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  public SupportViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public SupportViewModel get() {
    // Each call asks both providers again and returns a new view model, so whether the repository
    // or messaging object is shared depends only on how those providers are scoped.
    return newInstance(userRepositoryProvider.get(), firebaseMessagingProvider.get());
  }

  public static SupportViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new SupportViewModel_Factory(userRepositoryProvider, firebaseMessagingProvider);
  }

  public static SupportViewModel newInstance(UserRepository userRepository,
      FirebaseMessaging firebaseMessaging) {
    return new SupportViewModel(userRepository, firebaseMessaging);
  }
}
