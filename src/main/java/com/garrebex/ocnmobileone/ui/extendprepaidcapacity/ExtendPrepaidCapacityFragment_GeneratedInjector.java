/*
 * Lets the Dagger component inject the members of an ExtendPrepaidCapacityFragment it receives.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidcapacity;

public interface ExtendPrepaidCapacityFragment_GeneratedInjector {
  void injectExtendPrepaidCapacityFragment(
      ExtendPrepaidCapacityFragment extendPrepaidCapacityFragment);
}
