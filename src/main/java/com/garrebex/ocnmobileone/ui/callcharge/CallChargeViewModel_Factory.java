/*
 * Builds CallChargeViewModel instances for Dagger from a LoginRepository and a UserRepository.
 * create stores the two providers in a factory, and each get call asks both providers for a
 * repository, login first, and passes them to newInstance, which calls the constructor.
 * newInstance can also be called directly when both repositories are already in hand.
 */
package com.garrebex.ocnmobileone.ui.callcharge;

import com.garrebex.ocnmobileone.data.LoginRepository;
import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallChargeViewModel_Factory implements Factory<CallChargeViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CallChargeViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CallChargeViewModel get() {
    // Both providers are queried on every call, so each get builds a new view model; whether the
    // repositories are shared depends on the providers' scopes.
    return newInstance(loginRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static CallChargeViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CallChargeViewModel_Factory(loginRepositoryProvider, userRepositoryProvider);
  }

  public static CallChargeViewModel newInstance(LoginRepository loginRepository,
      UserRepository userRepository) {
    return new CallChargeViewModel(loginRepository, userRepository);
  }
}
