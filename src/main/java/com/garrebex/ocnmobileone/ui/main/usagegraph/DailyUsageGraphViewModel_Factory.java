/*
 * Supplies DailyUsageGraphViewModel to Dagger from a single UserRepository provider: create stores
 * the provider in a new factory, and get reads one repository from it and passes it to
 * newInstance, which runs the constructor.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyUsageGraphViewModel_Factory implements Factory<DailyUsageGraphViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public DailyUsageGraphViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DailyUsageGraphViewModel get() {
    // Returns a new view model on every call, holding whatever repository the provider yields at
    // that moment.
    return newInstance(userRepositoryProvider.get());
  }

  public static DailyUsageGraphViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new DailyUsageGraphViewModel_Factory(userRepositoryProvider);
  }

  public static DailyUsageGraphViewModel newInstance(UserRepository userRepository) {
    return new DailyUsageGraphViewModel(userRepository);
  }
}
