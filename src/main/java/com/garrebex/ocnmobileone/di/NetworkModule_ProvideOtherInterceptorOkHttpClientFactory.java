/*
 * Produces an OkHttpClient by passing a NoneAuthInterceptor from its provider to
 * NetworkModule.INSTANCE.provideOtherInterceptorOkHttpClient. The client it returns can be wired
 * into factories that take a Provider of OkHttpClient, such as the service factories.
 */
package com.garrebex.ocnmobileone.di;

import com.garrebex.ocnmobileone.data.source.remote.api.interceptor.NoneAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOtherInterceptorOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<NoneAuthInterceptor> noneAuthInterceptorProvider;

  public NetworkModule_ProvideOtherInterceptorOkHttpClientFactory(
      Provider<NoneAuthInterceptor> noneAuthInterceptorProvider) {
    this.noneAuthInterceptorProvider = noneAuthInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is taken from its provider at the moment get runs, so the client is built
    // only when something asks for it.
    return provideOtherInterceptorOkHttpClient(noneAuthInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOtherInterceptorOkHttpClientFactory create(
      Provider<NoneAuthInterceptor> noneAuthInterceptorProvider) {
    return new NetworkModule_ProvideOtherInterceptorOkHttpClientFactory(noneAuthInterceptorProvider);
  }

  public static OkHttpClient provideOtherInterceptorOkHttpClient(
      NoneAuthInterceptor noneAuthInterceptor) {
    // If the module returns a null client, this throws instead of returning it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOtherInterceptorOkHttpClient(noneAuthInterceptor));
  }
}
