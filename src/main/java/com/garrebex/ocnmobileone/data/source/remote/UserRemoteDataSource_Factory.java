package com.garrebex.ocnmobileone.data.source.remote;

import com.garrebex.ocnmobileone.data.source.remote.api.NoneAuthOcnService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies UserRemoteDataSource with the API service and a dispatcher. Each get() resolves both
 * providers and returns a new instance.
 */
public final class UserRemoteDataSource_Factory implements Factory<UserRemoteDataSource> {
  private final Provider<NoneAuthOcnService> noneAuthOcnServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UserRemoteDataSource_Factory(Provider<NoneAuthOcnService> noneAuthOcnServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.noneAuthOcnServiceProvider = noneAuthOcnServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UserRemoteDataSource get() {
    return newInstance(noneAuthOcnServiceProvider.get(), dispatcherProvider.get());
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static UserRemoteDataSource_Factory create(
      Provider<NoneAuthOcnService> noneAuthOcnServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UserRemoteDataSource_Factory(noneAuthOcnServiceProvider, dispatcherProvider);
  }

  public static UserRemoteDataSource newInstance(NoneAuthOcnService noneAuthOcnService,
      CoroutineDispatcher dispatcher) {
    return new UserRemoteDataSource(noneAuthOcnService, dispatcher);
  }
}
