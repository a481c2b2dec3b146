/*
 * Builds APNSwitchViewModel instances for Dagger from a single UserRepository. create wraps the
 * provider in a factory, and each get call pulls a repository and passes it to newInstance, which
 * calls the constructor. Callers with a repository already in hand can use newInstance directly.
 */
package com.garrebex.ocnmobileone.ui.dialog.apndialog;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class APNSwitchViewModel_Factory implements Factory<APNSwitchViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  public APNSwitchViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public APNSwitchViewModel get() {
    // The provider is read on every call, so each get returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static APNSwitchViewModel_Factory create(Provider<UserRepository> repositoryProvider) {
    return new APNSwitchViewModel_Factory(repositoryProvider);
  }

  public static APNSwitchViewModel newInstance(UserRepository repository) {
    return new APNSwitchViewModel(repository);
  }
}
