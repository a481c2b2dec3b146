/*
 * Declares the one method that injects a DataWidgetActivity's dependencies.
 */
package com.garrebex.ocnmobileone.ui.widget;

public interface DataWidgetActivity_GeneratedInjector {
  void injectDataWidgetActivity(DataWidgetActivity dataWidgetActivity);
}
