/*
 * The component implements this, and calling it fills the injected members of an
 * OtherCustomerNumbersDialog.
 */
package com.garrebex.ocnmobileone.ui.dialog.other_customer_number;

public interface OtherCustomerNumbersDialog_GeneratedInjector {
  void injectOtherCustomerNumbersDialog(OtherCustomerNumbersDialog otherCustomerNumbersDialog);
}
