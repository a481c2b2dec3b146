/*
 * Declares the method that fills the fragment's injected fields.
 */
package com.garrebex.ocnmobileone.ui.main;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
