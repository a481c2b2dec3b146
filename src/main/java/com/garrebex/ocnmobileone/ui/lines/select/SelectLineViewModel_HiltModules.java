/*
 * Registers SelectLineViewModel with Hilt's ViewModel lookup. One module binds the instance into a
 * map keyed by the class name, and the other adds that name to a key set. Both strings must match
 * exactly.
 */
package com.garrebex.ocnmobileone.ui.lines.select;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectLineViewModel_HiltModules {
  private SelectLineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Exposes the concrete view model as a ViewModel map entry under the class-name key.
     */
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.lines.select.SelectLineViewModel")
    public abstract ViewModel binds(SelectLineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garrebex.ocnmobileone.ui.lines.select.SelectLineViewModel";
    }
  }
}
