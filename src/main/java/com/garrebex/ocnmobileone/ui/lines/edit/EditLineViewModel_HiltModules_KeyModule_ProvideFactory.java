/*
 * Presents KeyModule.provide() as a Dagger Factory of String, with a single shared stateless
 * instance.
 */
package com.garrebex.ocnmobileone.ui.lines.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditLineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditLineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised lazily and only once by the JVM, so every caller gets the same
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() yields null, so the key set never receives a null entry.
    return Preconditions.checkNotNullFromProvides(EditLineViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditLineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditLineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
