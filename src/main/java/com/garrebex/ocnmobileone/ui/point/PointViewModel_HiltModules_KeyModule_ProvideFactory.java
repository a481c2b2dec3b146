/*
 * Exposes PointViewModel's key string to Dagger as a Factory. Both get and the static provide
 * return KeyModule.provide after a non-null check that throws if the module returns null.
 */
package com.garrebex.ocnmobileone.ui.point;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PointViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create first reads it.
   */
  private static final class InstanceHolder {
    private static final PointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
