/*
 * Dagger factory for the ExtendPrepaidCapacityViewModel key string. It has no fields, so create
 * reuses one instance, built the first time the holder class loads.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidcapacity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtendPrepaidCapacityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExtendPrepaidCapacityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning when KeyModule.provide yields null.
    return Preconditions.checkNotNullFromProvides(ExtendPrepaidCapacityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExtendPrepaidCapacityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExtendPrepaidCapacityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
