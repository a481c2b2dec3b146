/*
 * Builds UserRemoteDataSource objects through Dagger's Factory interface from three providers: the
 * service without authentication, a coroutine dispatcher and a Gson instance. Each get() takes one
 * value from every provider and passes them in that order to newInstance(), which calls the
 * constructor. create() wraps given providers in a new factory.
 */
package com.garrebex.ocnmobileone.data.source.remote;

import com.garrebex.ocnmobileone.data.source.remote.api.NoneAuthOcnService;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserRemoteDataSource_Factory implements Factory<UserRemoteDataSource> {
  private final Provider<NoneAuthOcnService> noneAuthOcnServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Gson> gsonProvider;

  public UserRemoteDataSource_Factory(Provider<NoneAuthOcnService> noneAuthOcnServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Gson> gsonProvider) {
    this.noneAuthOcnServiceProvider = noneAuthOcnServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserRemoteDataSource get() {
    // No caching: each call yields a new UserRemoteDataSource, and any reuse of its dependencies
    // depends on the providers supplied.
    return newInstance(noneAuthOcnServiceProvider.get(), dispatcherProvider.get(), gsonProvider.get());
  }

  public static UserRemoteDataSource_Factory create(
      Provider<NoneAuthOcnService> noneAuthOcnServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Gson> gsonProvider) {
    return new UserRemoteDataSource_Factory(noneAuthOcnServiceProvider, dispatcherProvider, gsonProvider);
  }

  public static UserRemoteDataSource newInstance(NoneAuthOcnService noneAuthOcnService,
      CoroutineDispatcher dispatcher, Gson gson) {
    return new UserRemoteDataSource(noneAuthOcnService, dispatcher, gson);
  }
}
