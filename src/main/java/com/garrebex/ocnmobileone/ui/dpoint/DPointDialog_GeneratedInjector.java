/*
 * Declares how the Dagger component injects members into a DPointDialog.
 */
package com.garrebex.ocnmobileone.ui.dpoint;

public interface DPointDialog_GeneratedInjector {
  void injectDPointDialog(DPointDialog dPointDialog);
}
