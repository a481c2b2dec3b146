/*
 * Dagger factory for the KeyModule string. It keeps no state, so create hands out one shared
 * instance and get simply calls provide.
 */
package com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RunOutLowSpeedDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RunOutLowSpeedDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null, so a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(RunOutLowSpeedDataViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building this instance until create first touches it.
     */
    private static final RunOutLowSpeedDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RunOutLowSpeedDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
