/*
 * Supplies UserRepository instances for Dagger. create wraps a provider for AppLocalDataSource and
 * one for UserRemoteDataSource. Each get call asks both providers for a value and hands them to
 * newInstance, which simply calls the UserRepository constructor. newInstance can also be called
 * directly when both sources are already at hand.
 */
package com.garrebex.ocnmobileone.data;

import com.garrebex.ocnmobileone.data.source.local.AppLocalDataSource;
import com.garrebex.ocnmobileone.data.source.remote.UserRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<UserRemoteDataSource> remoteDataSourceProvider;

  public UserRepository_Factory(Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<UserRemoteDataSource> remoteDataSourceProvider) {
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // Both providers are queried on every get, so whether source instances are shared is decided
    // by the providers passed to create.
    return newInstance(appLocalDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static UserRepository_Factory create(
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<UserRemoteDataSource> remoteDataSourceProvider) {
    return new UserRepository_Factory(appLocalDataSourceProvider, remoteDataSourceProvider);
  }

  public static UserRepository newInstance(AppLocalDataSource appLocalDataSource,
      UserRemoteDataSource remoteDataSource) {
    return new UserRepository(appLocalDataSource, remoteDataSource);
  }
}
