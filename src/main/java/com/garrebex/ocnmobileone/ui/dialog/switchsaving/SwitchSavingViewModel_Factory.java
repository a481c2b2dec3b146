/*
 * Creates SwitchSavingViewModel objects on demand. get pulls a UserRepository from the stored
 * provider and hands it to the constructor through newInstance.
 */
package com.garrebex.ocnmobileone.ui.dialog.switchsaving;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchSavingViewModel_Factory implements Factory<SwitchSavingViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  public SwitchSavingViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SwitchSavingViewModel get() {
    // A new view model results every time; the provider decides whether the repository is reused.
    return newInstance(repositoryProvider.get());
  }

  public static SwitchSavingViewModel_Factory create(Provider<UserRepository> repositoryProvider) {
    return new SwitchSavingViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already own a repository build the view model directly.
   */
  public static SwitchSavingViewModel newInstance(UserRepository repository) {
    return new SwitchSavingViewModel(repository);
  }
}
