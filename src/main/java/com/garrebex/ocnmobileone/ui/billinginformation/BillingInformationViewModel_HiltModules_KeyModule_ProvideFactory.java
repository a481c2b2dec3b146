/*
 * Provides the BillingInformationViewModel key string to Dagger. create returns one shared
 * instance kept in InstanceHolder, and get defers to provide.
 */
package com.garrebex.ocnmobileone.ui.billinginformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BillingInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(BillingInformationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BillingInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BillingInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
