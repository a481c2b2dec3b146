/*
 * Registers TrackingViewModel with Hilt. KeyModule adds its class name to a set of string keys,
 * and BindsModule maps that same name to the injected instance as a ViewModel.
 */
package com.garrebex.ocnmobileone.fcm.analytics;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrackingViewModel_HiltModules {
  private TrackingViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds below character for character, or the key has no
      // matching map entry.
      return "com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel")
    public abstract ViewModel binds(TrackingViewModel vm);
  }
}
