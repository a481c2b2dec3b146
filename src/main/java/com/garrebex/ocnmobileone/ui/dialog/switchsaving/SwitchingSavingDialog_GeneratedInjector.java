/*
 * Hook the Dagger component uses to inject a SwitchingSavingDialog's members.
 */
package com.garrebex.ocnmobileone.ui.dialog.switchsaving;

public interface SwitchingSavingDialog_GeneratedInjector {
  void injectSwitchingSavingDialog(SwitchingSavingDialog switchingSavingDialog);
}
