/*
 * Declares the method that fills the activity's injected fields.
 */
package com.garrebex.ocnmobileone.ui.lines.select;

public interface SelectLineActivity_GeneratedInjector {
  void injectSelectLineActivity(SelectLineActivity selectLineActivity);
}
