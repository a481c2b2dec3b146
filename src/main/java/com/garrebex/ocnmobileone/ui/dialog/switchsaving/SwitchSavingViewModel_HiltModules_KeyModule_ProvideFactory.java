/*
 * Stateless Dagger factory that supplies the SwitchSavingViewModel key string. Every create call
 * returns the same lazily made instance.
 */
package com.garrebex.ocnmobileone.ui.dialog.switchsaving;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SwitchSavingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SwitchSavingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would raise an exception here instead of being passed on.
    return Preconditions.checkNotNullFromProvides(SwitchSavingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SwitchSavingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SwitchSavingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
