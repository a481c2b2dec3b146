/*
 * Exposes KeyModule's APNSwitchViewModel key string as a Dagger Factory<String>. create always
 * returns one shared instance from InstanceHolder. get and the static provide both return the
 * string after Preconditions.checkNotNullFromProvides, which throws on a null result.
 */
package com.garrebex.ocnmobileone.ui.dialog.apndialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APNSwitchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static APNSwitchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(APNSwitchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create first touches it, and Java class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final APNSwitchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new APNSwitchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
