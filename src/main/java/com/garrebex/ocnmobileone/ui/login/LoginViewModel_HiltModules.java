/*
 * Registers LoginViewModel with Hilt's ViewModel lookup. One module binds the instance into a map
 * keyed by the class name, and the other adds that same name to a key set. Both strings must stay
 * identical.
 */
package com.garrebex.ocnmobileone.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Maps the concrete view model to ViewModel with no method body to run.
     */
    @Binds
    @IntoMap
    @StringKey("com.garrebex.ocnmobileone.ui.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garrebex.ocnmobileone.ui.login.LoginViewModel";
    }
  }
}
