/*
 * Two Dagger modules register RunOutLowSpeedDataViewModel. KeyModule adds its fully qualified
 * class name to a set of strings. BindsModule maps that same name to the view model, typed as
 * ViewModel.
 */
package com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RunOutLowSpeedDataViewModel_HiltModules {
  private RunOutLowSpeedDataViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds character for character, or the key set and
      // the ViewModel map no longer line up.
      return "com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataViewModel")
    public abstract ViewModel binds(RunOutLowSpeedDataViewModel vm);
  }
}
