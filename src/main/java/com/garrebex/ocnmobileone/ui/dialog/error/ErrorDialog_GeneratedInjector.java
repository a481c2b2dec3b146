/*
 * The component implements this, and calling it fills the injected members of an ErrorDialog.
 */
package com.garrebex.ocnmobileone.ui.dialog.error;

public interface ErrorDialog_GeneratedInjector {
  void injectErrorDialog(ErrorDialog errorDialog);
}
