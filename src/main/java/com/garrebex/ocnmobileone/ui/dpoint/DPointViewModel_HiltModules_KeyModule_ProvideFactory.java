/*
 * Provides the DPointViewModel key string to Dagger. A single shared factory instance serves all
 * create calls.
 */
package com.garrebex.ocnmobileone.ui.dpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DPointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null return from KeyModule.provide by throwing.
    return Preconditions.checkNotNullFromProvides(DPointViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DPointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DPointViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
