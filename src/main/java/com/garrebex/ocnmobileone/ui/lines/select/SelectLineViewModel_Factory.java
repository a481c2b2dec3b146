/*
 * Builds SelectLineViewModel objects for Dagger. On each get() call it pulls a UserRepository from
 * the held provider and passes it to the constructor.
 */
package com.garrebex.ocnmobileone.ui.lines.select;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectLineViewModel_Factory implements Factory<SelectLineViewModel> {
  /**
   * This provider is queried on every get(), so the repository's binding decides whether instances
   * are shared.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public SelectLineViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SelectLineViewModel get() {
    // Delegates to newInstance so that construction happens in only one place.
    return newInstance(userRepositoryProvider.get());
  }

  public static SelectLineViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new SelectLineViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Builds the view model directly when the caller already has a repository.
   */
  public static SelectLineViewModel newInstance(UserRepository userRepository) {
    return new SelectLineViewModel(userRepository);
  }
}
