/*
 * Dagger factory for DPointViewModel. On each get it draws a UserRepository from its provider and
 * constructs the view model with it.
 */
package com.garrebex.ocnmobileone.ui.dpoint;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DPointViewModel_Factory implements Factory<DPointViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  public DPointViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DPointViewModel get() {
    // Builds a separate view model per call rather than caching one.
    return newInstance(repositoryProvider.get());
  }

  public static DPointViewModel_Factory create(Provider<UserRepository> repositoryProvider) {
    return new DPointViewModel_Factory(repositoryProvider);
  }

  /**
   * Constructs the view model straight from a repository, without a provider.
   */
  public static DPointViewModel newInstance(UserRepository repository) {
    return new DPointViewModel(repository);
  }
}
