/*
 * Registers NoticeViewModel with Hilt's ViewModel lookup through two Dagger modules. BindsModule
 * puts the instance into a ViewModel map keyed by its class name, and KeyModule adds that same
 * name to a string set.
 */
package com.garrebex.ocnmobileone.ui.notice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NoticeViewModel_HiltModules {
  private NoticeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Keep this key identical to the string KeyModule.provide returns, because both entries name
     * the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.notice.NoticeViewModel")
    public abstract ViewModel binds(NoticeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garrebex.ocnmobileone.ui.notice.NoticeViewModel";
    }
  }
}
