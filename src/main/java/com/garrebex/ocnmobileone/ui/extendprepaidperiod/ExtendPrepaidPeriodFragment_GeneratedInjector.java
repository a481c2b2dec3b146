/*
 * Declares the method that fills the fragment's injected fields.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidperiod;

public interface ExtendPrepaidPeriodFragment_GeneratedInjector {
  void injectExtendPrepaidPeriodFragment(ExtendPrepaidPeriodFragment extendPrepaidPeriodFragment);
}
