/*
 * Declares the one method that injects a FullInfoWidgetActivity's dependencies.
 */
package com.garrebex.ocnmobileone.ui.widget;

public interface FullInfoWidgetActivity_GeneratedInjector {
  void injectFullInfoWidgetActivity(FullInfoWidgetActivity fullInfoWidgetActivity);
}
