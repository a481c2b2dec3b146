/*
 * Wraps DailyUsageGraphViewModel_HiltModules.KeyModule.provide in a stateless Dagger Factory;
 * create always returns one shared instance and get delegates to the static provide.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyUsageGraphViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DailyUsageGraphViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null instead of letting null into
    // the key set.
    return Preconditions.checkNotNullFromProvides(DailyUsageGraphViewModel_HiltModules.KeyModule.provide());
  }

  // Holder class delays creating INSTANCE until create first runs; class initialization makes that
  // happen once.
  private static final class InstanceHolder {
    private static final DailyUsageGraphViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyUsageGraphViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
