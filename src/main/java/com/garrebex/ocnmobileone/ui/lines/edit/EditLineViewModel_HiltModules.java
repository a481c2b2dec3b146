/*
 * Registers EditLineViewModel with Hilt's ViewModel lookup. One module binds the instance into a
 * map keyed by the class name, and the other adds that name to a key set. Both strings must match
 * exactly.
 */
package com.garrebex.ocnmobileone.ui.lines.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditLineViewModel_HiltModules {
  private EditLineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Maps the concrete type to ViewModel under the class-name key, with no body to execute.
     */
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.lines.edit.EditLineViewModel")
    public abstract ViewModel binds(EditLineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garrebex.ocnmobileone.ui.lines.edit.EditLineViewModel";
    }
  }
}
