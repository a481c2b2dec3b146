/*
 * Declares the one method that injects a SavingWidgetActivity's dependencies.
 */
package com.garrebex.ocnmobileone.ui.widget;

public interface SavingWidgetActivity_GeneratedInjector {
  void injectSavingWidgetActivity(SavingWidgetActivity savingWidgetActivity);
}
