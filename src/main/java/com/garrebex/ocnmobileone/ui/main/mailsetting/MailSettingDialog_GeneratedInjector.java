/*
 * Declares the one method through which a component injects a MailSettingDialog.
 */
package com.garrebex.ocnmobileone.ui.main.mailsetting;

public interface MailSettingDialog_GeneratedInjector {
  void injectMailSettingDialog(MailSettingDialog mailSettingDialog);
}
