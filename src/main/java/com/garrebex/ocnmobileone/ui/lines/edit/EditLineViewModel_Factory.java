/*
 * Builds EditLineViewModel objects for Dagger. On each get() call it pulls a UserRepository from
 * the held provider and hands it to the constructor.
 */
package com.garrebex.ocnmobileone.ui.lines.edit;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditLineViewModel_Factory implements Factory<EditLineViewModel> {
  /**
   * This provider is asked again on every get(), so sharing depends on how UserRepository is
   * bound.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public EditLineViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public EditLineViewModel get() {
    // Routes through newInstance so that construction happens in only one place.
    return newInstance(userRepositoryProvider.get());
  }

  public static EditLineViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new EditLineViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Builds the view model directly when the repository is already at hand.
   */
  public static EditLineViewModel newInstance(UserRepository userRepository) {
    return new EditLineViewModel(userRepository);
  }
}
