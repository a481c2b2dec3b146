/*
 * Registers MainViewModel with Hilt's ViewModel lookup. One module binds the instance into a map
 * keyed by the class name, and the other adds that same name to a key set. Both strings must stay
 * identical.
 */
package com.garrebex.ocnmobileone.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Maps the concrete view model to ViewModel with no method body to run.
     */
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garrebex.ocnmobileone.ui.main.MainViewModel";
    }
  }
}
