/*
 * Creates PointViewModel instances for Dagger. Each get call asks the stored provider for a
 * LoginRepository and passes it to newInstance, which calls the constructor directly.
 */
package com.garrebex.ocnmobileone.ui.point;

import com.garrebex.ocnmobileone.data.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointViewModel_Factory implements Factory<PointViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public PointViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public PointViewModel get() {
    return newInstance(loginRepositoryProvider.get());
  }

  public static PointViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new PointViewModel_Factory(loginRepositoryProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a resolved LoginRepository.
   */
  public static PointViewModel newInstance(LoginRepository loginRepository) {
    return new PointViewModel(loginRepository);
  }
}
