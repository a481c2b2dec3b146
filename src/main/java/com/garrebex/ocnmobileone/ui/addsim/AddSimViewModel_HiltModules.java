/*
 * Registers AddSimViewModel with Hilt. KeyModule puts its class name into a set of string keys,
 * and BindsModule maps the same name to the injected AddSimViewModel as a ViewModel.
 */
package com.garrebex.ocnmobileone.ui.addsim;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddSimViewModel_HiltModules {
  private AddSimViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds exactly, or the key has no map entry.
      return "com.garrebex.ocnmobileone.ui.addsim.AddSimViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.addsim.AddSimViewModel")
    public abstract ViewModel binds(AddSimViewModel vm);
  }
}
