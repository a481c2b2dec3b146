/*
 * Dagger factory for UserRepository: create() wraps the two data-source providers, get() draws one
 * value from each and passes them to the static provideUserRepository, which calls
 * RepositoryModule and null-checks the result. The factory keeps no repository of its own, so any
 * reuse of one instance is decided by whoever holds it.
 */
package com.garrebex.ocnmobileone.di;

import com.garrebex.ocnmobileone.data.UserRepository;
import com.garrebex.ocnmobileone.data.source.local.AppLocalDataSource;
import com.garrebex.ocnmobileone.data.source.remote.UserRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Assembles UserRepository from the local and remote data sources. Both are requested from their
 * providers on every get().
 */
public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  /**
   * Read on every get(), never at construction, so the providers decide whether each call sees a
   * new or a shared data source.
   */
  private final Provider<AppLocalDataSource> localDataSourceProvider;

  private final Provider<UserRemoteDataSource> remoteDataSourceProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(
      Provider<AppLocalDataSource> localDataSourceProvider,
      Provider<UserRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // Arguments must stay in the order provideUserRepository declares them: local source, then
    // remote source.
    return provideUserRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(
      Provider<AppLocalDataSource> localDataSourceProvider,
      Provider<UserRemoteDataSource> remoteDataSourceProvider) {
    // Each call builds a new factory, since it must hold these two providers.
    return new RepositoryModule_ProvideUserRepositoryFactory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static UserRepository provideUserRepository(AppLocalDataSource localDataSource,
      UserRemoteDataSource remoteDataSource) {
    // Throws instead of returning null if the module yields no repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserRepository(localDataSource, remoteDataSource));
  }
}
