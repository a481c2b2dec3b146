/*
 * Builds an AddSimViewModel for Dagger from a single LoginRepository provider. Each get() fetches
 * a fresh repository value and passes it to newInstance, which calls the constructor, so every
 * call produces a new view model.
 */
package com.garrebex.ocnmobileone.ui.addsim;

import com.garrebex.ocnmobileone.data.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSimViewModel_Factory implements Factory<AddSimViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public AddSimViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public AddSimViewModel get() {
    return newInstance(loginRepositoryProvider.get());
  }

  public static AddSimViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new AddSimViewModel_Factory(loginRepositoryProvider);
  }

  /**
   * Usable without a provider when a LoginRepository is already at hand.
   */
  public static AddSimViewModel newInstance(LoginRepository loginRepository) {
    return new AddSimViewModel(loginRepository);
  }
}
