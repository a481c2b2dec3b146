/*
 * Presents KeyModule.provide() as a Dagger Factory of String, sharing one stateless instance
 * through a holder class.
 */
package com.garrebex.ocnmobileone.ui.lines.select;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectLineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectLineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Lazy JVM class initialisation of InstanceHolder creates the instance once and returns it to
    // every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, so a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(SelectLineViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectLineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectLineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
