package com.garrebex.ocnmobileone.ui.main.mobile.have_contract;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.mobile.have_contract.MobileFragment}.
 */
public interface MobileFragment_GeneratedInjector {
  /**
   * Fills the mobile fragment's injected members before they are read.
   */
  void injectMobileFragment(MobileFragment mobileFragment);
}
