/*
 * Fills the userRepository field of an already-constructed SavingWidgetProvider. The provider is
 * stored at creation, and each injectMembers call resolves a repository from it. The call then
 * delegates to the static injectUserRepository, which performs the assignment.
 */
package com.garrebex.ocnmobileone.ui.widget;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavingWidgetProvider_MembersInjector implements MembersInjector<SavingWidgetProvider> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SavingWidgetProvider_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SavingWidgetProvider> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SavingWidgetProvider_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(SavingWidgetProvider instance) {
    // The repository is resolved at injection time, once per injectMembers call, not when this
    // injector is built.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Callers that already hold a repository can use this directly.
   */
  public static void injectUserRepository(SavingWidgetProvider instance,
      UserRepository userRepository) {
    // A direct field write, so userRepository must stay non-private and visible within this
    // package.
    instance.userRepository = userRepository;
  }
}
