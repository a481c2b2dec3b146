/*
 * Declares the method that fills the activity's injected fields.
 */
package com.garrebex.ocnmobileone.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
