/*
 * Builds RunOutLowSpeedDataViewModel instances for Dagger. Each get call asks the UserRepository
 * provider for a repository and passes it to the view model constructor.
 */
package com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunOutLowSpeedDataViewModel_Factory implements Factory<RunOutLowSpeedDataViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  public RunOutLowSpeedDataViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RunOutLowSpeedDataViewModel get() {
    // Each call builds a fresh view model. Whether they share one repository depends on how the
    // provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static RunOutLowSpeedDataViewModel_Factory create(
      Provider<UserRepository> repositoryProvider) {
    return new RunOutLowSpeedDataViewModel_Factory(repositoryProvider);
  }

  /**
   * Static route used when a repository is already in hand, skipping the provider.
   */
  public static RunOutLowSpeedDataViewModel newInstance(UserRepository repository) {
    return new RunOutLowSpeedDataViewModel(repository);
  }
}
