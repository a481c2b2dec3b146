/*
 * Registers BillingInformationViewModel with Hilt. KeyModule adds its class name to a set of
 * string keys, and BindsModule maps that same name to the injected view model as a ViewModel.
 */
package com.garrebex.ocnmobileone.ui.billinginformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BillingInformationViewModel_HiltModules {
  private BillingInformationViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey on binds below character for character, or the key and the map
      // entry will not line up.
      return "com.garrebex.ocnmobileone.ui.billinginformation.BillingInformationViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.billinginformation.BillingInformationViewModel")
    public abstract ViewModel binds(BillingInformationViewModel vm);
  }
}
