/*
 * Creates NoticeViewModel instances for Dagger. Each get call asks the stored provider for a
 * UserRepository and passes it to newInstance, which calls the constructor directly.
 */
package com.garrebex.ocnmobileone.ui.notice;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeViewModel_Factory implements Factory<NoticeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NoticeViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NoticeViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static NoticeViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new NoticeViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a resolved repository.
   */
  public static NoticeViewModel newInstance(UserRepository userRepository) {
    return new NoticeViewModel(userRepository);
  }
}
