/*
 * Supplies the TikXmlConverterFactory from NetworkModule.INSTANCE that the service factories take
 * as their XML converter. Because it needs no inputs, create returns one shared factory.
 */
package com.garrebex.ocnmobileone.di;

import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTickXMLFactory implements Factory<TikXmlConverterFactory> {
  @Override
  public TikXmlConverterFactory get() {
    return provideTickXML();
  }

  public static NetworkModule_ProvideTickXMLFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TikXmlConverterFactory provideTickXML() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTickXML());
  }

  /**
   * The nested holder delays creating the factory until create first reads INSTANCE, and the JVM
   * then creates it exactly once.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideTickXMLFactory INSTANCE = new NetworkModule_ProvideTickXMLFactory();
  }
}
