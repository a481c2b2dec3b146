/*
 * Builds ExtendPrepaidPeriodViewModel objects for Dagger. On each get() call it pulls a
 * LoginRepository from the held provider and passes it to the view model's constructor.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidperiod;

import com.garrebex.ocnmobileone.data.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtendPrepaidPeriodViewModel_Factory implements Factory<ExtendPrepaidPeriodViewModel> {
  /**
   * This provider is asked again on every get(), so whether view models share one repository
   * depends on how LoginRepository is bound.
   */
  private final Provider<LoginRepository> loginRepositoryProvider;

  public ExtendPrepaidPeriodViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public ExtendPrepaidPeriodViewModel get() {
    // Delegates to newInstance so that construction happens in only one place.
    return newInstance(loginRepositoryProvider.get());
  }

  public static ExtendPrepaidPeriodViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new ExtendPrepaidPeriodViewModel_Factory(loginRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model without a provider.
   */
  public static ExtendPrepaidPeriodViewModel newInstance(LoginRepository loginRepository) {
    return new ExtendPrepaidPeriodViewModel(loginRepository);
  }
}
