/*
 * The component implements this, and calling it fills the injected members of a
 * CheckPassWorldDialog.
 */
package com.garrebex.ocnmobileone.ui.dialog.checkpassworld;

public interface CheckPassWorldDialog_GeneratedInjector {
  void injectCheckPassWorldDialog(CheckPassWorldDialog checkPassWorldDialog);
}
