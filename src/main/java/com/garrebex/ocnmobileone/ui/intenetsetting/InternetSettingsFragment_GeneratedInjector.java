/*
 * Declares the method that fills the fragment's injected fields.
 */
package com.garrebex.ocnmobileone.ui.intenetsetting;

public interface InternetSettingsFragment_GeneratedInjector {
  void injectInternetSettingsFragment(InternetSettingsFragment internetSettingsFragment);
}
