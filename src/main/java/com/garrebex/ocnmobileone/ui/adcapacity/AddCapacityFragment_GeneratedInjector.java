/*
 * Declares the method through which an AddCapacityFragment receives its injected fields.
 */
package com.garrebex.ocnmobileone.ui.adcapacity;

public interface AddCapacityFragment_GeneratedInjector {
  void injectAddCapacityFragment(AddCapacityFragment addCapacityFragment);
}
