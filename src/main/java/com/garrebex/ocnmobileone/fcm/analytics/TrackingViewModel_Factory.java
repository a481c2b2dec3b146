/*
 * Builds a TrackingViewModel on demand for Dagger. The constructor or create stores three
 * providers. Each get() pulls a fresh value from every provider and passes them, in the declared
 * order, to newInstance, which calls the view model constructor. Apart from the providers no state
 * is kept, so nothing is cached between calls.
 */
package com.garrebex.ocnmobileone.fcm.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingViewModel_Factory implements Factory<TrackingViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  /**
   * Has the same type as repositoryProvider but is kept separate, so the second constructor
   * parameter gets its own provider call.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public TrackingViewModel_Factory(Provider<UserRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public TrackingViewModel get() {
    return newInstance(repositoryProvider.get(), userRepositoryProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static TrackingViewModel_Factory create(Provider<UserRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new TrackingViewModel_Factory(repositoryProvider, userRepositoryProvider, firebaseAnalyticsProvider);
  }

  public static TrackingViewModel newInstance(UserRepository repository,
      UserRepository userRepository, FirebaseAnalytics firebaseAnalytics) {
    return new TrackingViewModel(repository, userRepository, firebaseAnalytics);
  }
}
