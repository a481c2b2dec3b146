/*
 * Builds a LoginRepository from three dependencies, AppLocalDataSource, LoginRemoteDataSource and
 * UserRepository, each taken from its own provider. get fetches all three and passes them to the
 * static provideLoginRepository, which calls RepositoryModule.INSTANCE.provideLoginRepository and
 * null-checks the result. The static create and the public constructor do the same thing: each
 * stores the three providers without calling them, so no dependency is resolved until get runs.
 */
package com.garrebex.ocnmobileone.di;

import com.garrebex.ocnmobileone.data.LoginRepository;
import com.garrebex.ocnmobileone.data.UserRepository;
import com.garrebex.ocnmobileone.data.source.local.AppLocalDataSource;
import com.garrebex.ocnmobileone.data.source.remote.LoginRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  private final Provider<LoginRemoteDataSource> remoteDataSourceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RepositoryModule_ProvideLoginRepositoryFactory(
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<LoginRemoteDataSource> remoteDataSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginRepository get() {
    // The arguments go in the order local source, remote source, user repository. This matches the
    // module method's parameters, and because two of them have different types, swapping them
    // would not compile.
    return provideLoginRepository(appLocalDataSourceProvider.get(), remoteDataSourceProvider.get(), userRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideLoginRepositoryFactory create(
      Provider<AppLocalDataSource> appLocalDataSourceProvider,
      Provider<LoginRemoteDataSource> remoteDataSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RepositoryModule_ProvideLoginRepositoryFactory(appLocalDataSourceProvider, remoteDataSourceProvider, userRepositoryProvider);
  }

  public static LoginRepository provideLoginRepository(AppLocalDataSource appLocalDataSource,
      LoginRemoteDataSource remoteDataSource, UserRepository userRepository) {
    // A null LoginRepository from the module makes this throw, so classes that depend on it never
    // receive null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLoginRepository(appLocalDataSource, remoteDataSource, userRepository));
  }
}
