/*
 * Declares the one method through which a component injects a PaymentMethodFragment.
 */
package com.garrebex.ocnmobileone.ui.main.payment;

public interface PaymentMethodFragment_GeneratedInjector {
  void inject(PaymentMethodFragment paymentMethodFragment);
}
