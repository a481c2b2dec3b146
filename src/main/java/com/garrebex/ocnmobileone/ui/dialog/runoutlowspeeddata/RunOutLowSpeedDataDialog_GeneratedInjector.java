/*
 * Lets the Dagger component fill the injected members of a RunOutLowSpeedDataDialog it is given.
 */
package com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata;

public interface RunOutLowSpeedDataDialog_GeneratedInjector {
  void injectRunOutLowSpeedDataDialog(RunOutLowSpeedDataDialog runOutLowSpeedDataDialog);
}
