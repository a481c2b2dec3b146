/*
 * Registers AddCapacityViewModel with Hilt. KeyModule adds its class name to a string key set, and
 * BindsModule puts the injected instance into a ViewModel map under that name.
 */
package com.garrebex.ocnmobileone.ui.adcapacity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddCapacityViewModel_HiltModules {
  private AddCapacityViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, or the key and the map entry no longer
      // match.
      return "com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityViewModel")
    public abstract ViewModel binds(AddCapacityViewModel vm);
  }
}
