/*
 * Hands Dagger the AddCapacityViewModel key string. A single lazily created instance serves every
 * create() call, and get delegates to provide.
 */
package com.garrebex.ocnmobileone.ui.adcapacity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddCapacityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddCapacityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Reads KeyModule.provide and fails if it returns null rather than passing the null on.
    return Preconditions.checkNotNullFromProvides(AddCapacityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddCapacityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddCapacityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
