/*
 * Declares the one method through which an APNSwitchDialog receives its injected dependencies.
 */
package com.garrebex.ocnmobileone.ui.dialog.apndialog;

public interface APNSwitchDialog_GeneratedInjector {
  void injectAPNSwitchDialog(APNSwitchDialog apnSwitchDialog);
}
