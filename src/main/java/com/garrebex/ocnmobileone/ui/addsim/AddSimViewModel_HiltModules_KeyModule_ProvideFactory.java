/*
 * Gives Dagger the AddSimViewModel key string. Every create() call returns one shared instance,
 * and get and provide both return KeyModule's value after a null check.
 */
package com.garrebex.ocnmobileone.ui.addsim;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddSimViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddSimViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddSimViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Being a nested class, the holder builds INSTANCE only when create first reads it.
   */
  private static final class InstanceHolder {
    private static final AddSimViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddSimViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
