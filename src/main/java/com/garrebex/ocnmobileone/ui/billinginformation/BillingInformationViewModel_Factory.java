/*
 * Builds a BillingInformationViewModel for Dagger from a LoginRepository and a UserRepository. The
 * constructor or create stores the two providers. Each get() asks both for a value and passes them
 * to newInstance in that order, which calls the view model constructor, so each call yields a new
 * object.
 */
package com.garrebex.ocnmobileone.ui.billinginformation;

import com.garrebex.ocnmobileone.data.LoginRepository;
import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingInformationViewModel_Factory implements Factory<BillingInformationViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public BillingInformationViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BillingInformationViewModel get() {
    return newInstance(loginRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static form of the constructor that wraps the given providers in a new factory.
   */
  public static BillingInformationViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BillingInformationViewModel_Factory(loginRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Bypasses the providers and builds the view model from repositories the caller already holds.
   */
  public static BillingInformationViewModel newInstance(LoginRepository loginRepository,
      UserRepository userRepository) {
    return new BillingInformationViewModel(loginRepository, userRepository);
  }
}
