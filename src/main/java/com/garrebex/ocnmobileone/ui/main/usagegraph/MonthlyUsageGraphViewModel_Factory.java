/*
 * Supplies MonthlyUsageGraphViewModel to Dagger from one UserRepository provider: create stores
 * the provider in a new factory, and get reads a repository from it and hands it to newInstance,
 * which calls the constructor.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonthlyUsageGraphViewModel_Factory implements Factory<MonthlyUsageGraphViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MonthlyUsageGraphViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MonthlyUsageGraphViewModel get() {
    // Every call builds a new view model, taking whatever repository the provider returns at that
    // moment, shared or fresh depending on its scope.
    return newInstance(userRepositoryProvider.get());
  }

  public static MonthlyUsageGraphViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MonthlyUsageGraphViewModel_Factory(userRepositoryProvider);
  }

  public static MonthlyUsageGraphViewModel newInstance(UserRepository userRepository) {
    return new MonthlyUsageGraphViewModel(userRepository);
  }
}
