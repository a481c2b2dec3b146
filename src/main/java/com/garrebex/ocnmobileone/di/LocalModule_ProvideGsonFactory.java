package com.garrebex.ocnmobileone.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no inputs, so create() always returns the one factory held in InstanceHolder. The Gson it
 * hands out is memoized by the component, not here.
 */
public final class LocalModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static LocalModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    // Throws instead of returning null if the module yields no Gson.
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideGson());
  }

  private static final class InstanceHolder {
    private static final LocalModule_ProvideGsonFactory INSTANCE = new LocalModule_ProvideGsonFactory();
  }
}
