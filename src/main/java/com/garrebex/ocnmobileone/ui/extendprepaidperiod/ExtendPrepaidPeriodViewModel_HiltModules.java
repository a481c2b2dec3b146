/*
 * Registers ExtendPrepaidPeriodViewModel with Hilt's ViewModel lookup through two Dagger modules.
 * One binds the instance into a map keyed by the class name. The other adds that same name to a
 * set of keys, so both strings must match exactly.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidperiod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExtendPrepaidPeriodViewModel_HiltModules {
  /**
   * The private constructor means only the nested modules are used.
   */
  private ExtendPrepaidPeriodViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.extendprepaidperiod.ExtendPrepaidPeriodViewModel")
    public abstract ViewModel binds(ExtendPrepaidPeriodViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garrebex.ocnmobileone.ui.extendprepaidperiod.ExtendPrepaidPeriodViewModel";
    }
  }
}
