/*
 * Declares the one method through which a CallChargeFragment receives its injected dependencies.
 */
package com.garrebex.ocnmobileone.ui.callcharge;

public interface CallChargeFragment_GeneratedInjector {
  void injectCallChargeFragment(CallChargeFragment callChargeFragment);
}
