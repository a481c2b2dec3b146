/*
 * Declares the method through which a BillingInformationFragment receives its injected fields.
 */
package com.garrebex.ocnmobileone.ui.billinginformation;

public interface BillingInformationFragment_GeneratedInjector {
  void injectBillingInformationFragment(BillingInformationFragment billingInformationFragment);
}
