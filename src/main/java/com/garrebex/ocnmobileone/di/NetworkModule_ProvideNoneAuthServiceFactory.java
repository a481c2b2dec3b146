/*
 * Builds a NoneAuthOcnService by taking an OkHttpClient and a TikXmlConverterFactory from their
 * providers and passing them to NetworkModule.INSTANCE.provideNoneAuthService. It has the same
 * shape as the auth service factory. Which OkHttpClient arrives depends on the provider the graph
 * wires into the constructor, not on this class.
 */
package com.garrebex.ocnmobileone.di;

import com.garrebex.ocnmobileone.data.source.remote.api.NoneAuthOcnService;
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideNoneAuthServiceFactory implements Factory<NoneAuthOcnService> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<TikXmlConverterFactory> tickXMLProvider;

  public NetworkModule_ProvideNoneAuthServiceFactory(Provider<OkHttpClient> clientProvider,
      Provider<TikXmlConverterFactory> tickXMLProvider) {
    this.clientProvider = clientProvider;
    this.tickXMLProvider = tickXMLProvider;
  }

  @Override
  public NoneAuthOcnService get() {
    // Both providers are asked again on every get, so whether the client and converter are shared
    // depends on how those providers are scoped.
    return provideNoneAuthService(clientProvider.get(), tickXMLProvider.get());
  }

  public static NetworkModule_ProvideNoneAuthServiceFactory create(
      Provider<OkHttpClient> clientProvider, Provider<TikXmlConverterFactory> tickXMLProvider) {
    return new NetworkModule_ProvideNoneAuthServiceFactory(clientProvider, tickXMLProvider);
  }

  public static NoneAuthOcnService provideNoneAuthService(OkHttpClient client,
      TikXmlConverterFactory tickXML) {
    // The module result is null-checked before it is returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNoneAuthService(client, tickXML));
  }
}
