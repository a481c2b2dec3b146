/*
 * Declares the method a Hilt component implements to fill a VP004Dialog's injected fields.
 */
package com.garrebex.ocnmobileone.ui.dpoint;

public interface VP004Dialog_GeneratedInjector {
  void injectVP004Dialog(VP004Dialog vP004Dialog);
}
