/*
 * Creates SplashViewModel instances for Dagger from two dependencies, a Migration29To30 and a
 * UserRepository. The factory keeps one provider for each, and get resolves both on every call
 * before handing them to newInstance.
 */
package com.garrebex.ocnmobileone.ui.splash;

import com.garrebex.ocnmobileone.data.UserRepository;
import com.garrebex.ocnmobileone.data.migration.Migration29To30;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Provider of the first constructor argument.
   */
  private final Provider<Migration29To30> migration29To30Provider;

  /**
   * Provider of the second constructor argument.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public SplashViewModel_Factory(Provider<Migration29To30> migration29To30Provider,
      Provider<UserRepository> userRepositoryProvider) {
    this.migration29To30Provider = migration29To30Provider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates arguments left to right, so the Migration29To30 provider is always queried
    // before the UserRepository provider.
    return newInstance(migration29To30Provider.get(), userRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<Migration29To30> migration29To30Provider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SplashViewModel_Factory(migration29To30Provider, userRepositoryProvider);
  }

  /**
   * Argument order must follow the SplashViewModel constructor: migration first, then repository.
   */
  public static SplashViewModel newInstance(Migration29To30 migration29To30,
      UserRepository userRepository) {
    return new SplashViewModel(migration29To30, userRepository);
  }
}
