/*
 * Builds an AddCapacityViewModel for Dagger from a LoginRepository and a UserRepository. The two
 * providers are stored at construction. Each get() asks both for a value and hands them to
 * newInstance, which calls the constructor, so no view model is cached here.
 */
package com.garrebex.ocnmobileone.ui.adcapacity;

import com.garrebex.ocnmobileone.data.LoginRepository;
import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCapacityViewModel_Factory implements Factory<AddCapacityViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AddCapacityViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AddCapacityViewModel get() {
    return newInstance(loginRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that wraps existing providers in a new factory.
   */
  public static AddCapacityViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AddCapacityViewModel_Factory(loginRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds the view model directly when both repositories are already at hand, with no providers
   * involved.
   */
  public static AddCapacityViewModel newInstance(LoginRepository loginRepository,
      UserRepository userRepository) {
    return new AddCapacityViewModel(loginRepository, userRepository);
  }
}
