/*
 * Registers CallChargeViewModel through two Dagger modules that use the same fully qualified class
 * name string. BindsModule puts the view model into a map of ViewModel bindings under that key,
 * and KeyModule adds the same string to a set of strings.
 */
package com.garrebex.ocnmobileone.ui.callcharge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CallChargeViewModel_HiltModules {
  /**
   * The private constructor blocks instances, because the class only groups the nested modules.
   */
  private CallChargeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.callcharge.CallChargeViewModel")
    public abstract ViewModel binds(CallChargeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey literal in BindsModule character for character, so the set entry
      // names the map entry.
      return "com.garrebex.ocnmobileone.ui.callcharge.CallChargeViewModel";
    }
  }
}
