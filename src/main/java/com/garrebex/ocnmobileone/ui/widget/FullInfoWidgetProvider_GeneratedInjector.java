/*
 * Declares the one method that injects a FullInfoWidgetProvider's dependencies.
 */
package com.garrebex.ocnmobileone.ui.widget;

public interface FullInfoWidgetProvider_GeneratedInjector {
  void injectFullInfoWidgetProvider(FullInfoWidgetProvider fullInfoWidgetProvider);
}
