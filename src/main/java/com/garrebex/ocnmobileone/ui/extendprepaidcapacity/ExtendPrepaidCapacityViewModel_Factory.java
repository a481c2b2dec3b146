/*
 * Produces ExtendPrepaidCapacityViewModel instances for Dagger. Unlike the other view model
 * factories here, it depends on a LoginRepository provider, which is queried once per get call.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidcapacity;

import com.garrebex.ocnmobileone.data.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtendPrepaidCapacityViewModel_Factory implements Factory<ExtendPrepaidCapacityViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public ExtendPrepaidCapacityViewModel_Factory(
      Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public ExtendPrepaidCapacityViewModel get() {
    // Every get yields a new view model. The login repository is fetched fresh from the provider,
    // so its sharing follows the provider's binding.
    return newInstance(loginRepositoryProvider.get());
  }

  public static ExtendPrepaidCapacityViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new ExtendPrepaidCapacityViewModel_Factory(loginRepositoryProvider);
  }

  /**
   * Direct constructor path for callers that already hold a LoginRepository.
   */
  public static ExtendPrepaidCapacityViewModel newInstance(LoginRepository loginRepository) {
    return new ExtendPrepaidCapacityViewModel(loginRepository);
  }
}
