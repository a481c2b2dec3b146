/*
 * Declares the method that fills the activity's injected fields.
 */
package com.garrebex.ocnmobileone.ui.lines.edit;

public interface EditLineActivity_GeneratedInjector {
  void injectEditLineActivity(EditLineActivity editLineActivity);
}
