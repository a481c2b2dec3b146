/*
 * Declares the method through which an AddSimFragment receives its injected fields.
 */
package com.garrebex.ocnmobileone.ui.addsim;

public interface AddSimFragment_GeneratedInjector {
  void injectAddSimFragment(AddSimFragment addSimFragment);
}
