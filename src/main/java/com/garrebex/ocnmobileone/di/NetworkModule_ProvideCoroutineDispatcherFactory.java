package com.garrebex.ocnmobileone.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no inputs, so create() always hands back the one factory held in InstanceHolder. The module
 * method is unscoped: every call asks NetworkModule again.
 */
public final class NetworkModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher();
  }

  public static NetworkModule_ProvideCoroutineDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideCoroutineDispatcher() {
    // Throws instead of returning null if the module yields no CoroutineDispatcher.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCoroutineDispatcher());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideCoroutineDispatcherFactory INSTANCE = new NetworkModule_ProvideCoroutineDispatcherFactory();
  }
}
