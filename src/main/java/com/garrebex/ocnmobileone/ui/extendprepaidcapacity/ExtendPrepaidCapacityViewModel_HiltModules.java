/*
 * KeyModule puts the ExtendPrepaidCapacityViewModel class name into a string set. BindsModule
 * binds the view model as a ViewModel under that same name as map key.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidcapacity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExtendPrepaidCapacityViewModel_HiltModules {
  private ExtendPrepaidCapacityViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text and the StringKey on BindsModule.binds must stay identical, so rename both
      // together.
      return "com.garrebex.ocnmobileone.ui.extendprepaidcapacity.ExtendPrepaidCapacityViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.extendprepaidcapacity.ExtendPrepaidCapacityViewModel")
    public abstract ViewModel binds(ExtendPrepaidCapacityViewModel vm);
  }
}
