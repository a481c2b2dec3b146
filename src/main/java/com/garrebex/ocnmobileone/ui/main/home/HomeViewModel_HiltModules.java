/*
 * Registers HomeViewModel with Hilt's ViewModel lookup: BindsModule adds it to a map of ViewModels
 * keyed by string, and KeyModule adds the same fully qualified class name to a set of strings.
 */
package com.garrebex.ocnmobileone.ui.main.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.main.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the key set would name an entry the map
      // lacks.
      return "com.garrebex.ocnmobileone.ui.main.home.HomeViewModel";
    }
  }
}
