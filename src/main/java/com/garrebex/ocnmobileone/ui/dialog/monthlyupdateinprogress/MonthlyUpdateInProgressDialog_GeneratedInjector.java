/*
 * The component implements this, and calling it fills the injected members of a
 * MonthlyUpdateInProgressDialog.
 */
package com.garrebex.ocnmobileone.ui.dialog.monthlyupdateinprogress;

public interface MonthlyUpdateInProgressDialog_GeneratedInjector {
  void injectMonthlyUpdateInProgressDialog(MonthlyUpdateInProgressDialog monthlyUpdateInProgressDialog);
}
