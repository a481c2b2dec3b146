/*
 * Makes DPointViewModel known to Dagger by its full class name. The name goes into a string set,
 * and the same name keys a ViewModel map entry.
 */
package com.garrebex.ocnmobileone.ui.dpoint;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DPointViewModel_HiltModules {
  private DPointViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey on binds below exactly, or the two registrations diverge.
      return "com.garrebex.ocnmobileone.ui.dpoint.DPointViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.dpoint.DPointViewModel")
    public abstract ViewModel binds(DPointViewModel vm);
  }
}
