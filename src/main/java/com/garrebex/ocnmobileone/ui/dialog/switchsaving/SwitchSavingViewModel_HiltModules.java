/*
 * Registers SwitchSavingViewModel with Dagger twice over: once as a class-name string in a set,
 * and once as a ViewModel in a map keyed by that name.
 */
package com.garrebex.ocnmobileone.ui.dialog.switchsaving;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SwitchSavingViewModel_HiltModules {
  private SwitchSavingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this literal identical to the StringKey below, since the set entry and the map key
      // must agree.
      return "com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchSavingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchSavingViewModel")
    public abstract ViewModel binds(SwitchSavingViewModel vm);
  }
}
