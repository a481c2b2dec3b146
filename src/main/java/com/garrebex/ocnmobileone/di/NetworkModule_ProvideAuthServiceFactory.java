/*
 * Supplies an AuthOcnService to the Dagger graph by taking an OkHttpClient and a
 * TikXmlConverterFactory from their providers and passing both to
 * NetworkModule.INSTANCE.provideAuthService. The instance method get asks both providers each time
 * it is called. The static provideAuthService takes dependencies that are already built, and both
 * paths share the same null check.
 */
package com.garrebex.ocnmobileone.di;

import com.garrebex.ocnmobileone.data.source.remote.api.AuthOcnService;
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAuthServiceFactory implements Factory<AuthOcnService> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<TikXmlConverterFactory> tickXMLProvider;

  public NetworkModule_ProvideAuthServiceFactory(Provider<OkHttpClient> clientProvider,
      Provider<TikXmlConverterFactory> tickXMLProvider) {
    this.clientProvider = clientProvider;
    this.tickXMLProvider = tickXMLProvider;
  }

  @Override
  public AuthOcnService get() {
    return provideAuthService(clientProvider.get(), tickXMLProvider.get());
  }

  public static NetworkModule_ProvideAuthServiceFactory create(
      Provider<OkHttpClient> clientProvider, Provider<TikXmlConverterFactory> tickXMLProvider) {
    return new NetworkModule_ProvideAuthServiceFactory(clientProvider, tickXMLProvider);
  }

  public static AuthOcnService provideAuthService(OkHttpClient client,
      TikXmlConverterFactory tickXML) {
    // checkNotNullFromProvides throws if the module method returns null, so a null service never
    // enters the graph.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthService(client, tickXML));
  }
}
