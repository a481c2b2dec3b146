/*
 * Declares the method that fills the activity's injected fields.
 */
package com.garrebex.ocnmobileone.ui.intenetsetting;

public interface InternetSettingActivity_GeneratedInjector {
  void injectInternetSettingActivity(InternetSettingActivity internetSettingActivity);
}
