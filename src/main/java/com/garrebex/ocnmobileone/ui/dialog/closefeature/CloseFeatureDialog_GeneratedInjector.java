/*
 * The component implements this, and calling it fills the injected members of a
 * CloseFeatureDialog.
 */
package com.garrebex.ocnmobileone.ui.dialog.closefeature;

public interface CloseFeatureDialog_GeneratedInjector {
  void injectCloseFeatureDialog(CloseFeatureDialog closeFeatureDialog);
}
