/*
 * Wraps KeyModule.provide() as a Dagger Factory of String, and shares one stateless instance
 * through a holder class.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidperiod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtendPrepaidPeriodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExtendPrepaidPeriodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, and JVM class initialisation runs only once,
    // so every caller gets the same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() returns null, so a null key cannot reach the
    // set.
    return Preconditions.checkNotNullFromProvides(ExtendPrepaidPeriodViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExtendPrepaidPeriodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExtendPrepaidPeriodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
