/*
 * Declares the one method that injects a SavingWidgetProvider's dependencies.
 */
package com.garrebex.ocnmobileone.ui.widget;

public interface SavingWidgetProvider_GeneratedInjector {
  void injectSavingWidgetProvider(SavingWidgetProvider savingWidgetProvider);
}
