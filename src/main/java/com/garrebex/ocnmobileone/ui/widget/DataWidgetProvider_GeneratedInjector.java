/*
 * Declares the one method that injects a DataWidgetProvider's dependencies.
 */
package com.garrebex.ocnmobileone.ui.widget;

public interface DataWidgetProvider_GeneratedInjector {
  void injectDataWidgetProvider(DataWidgetProvider dataWidgetProvider);
}
