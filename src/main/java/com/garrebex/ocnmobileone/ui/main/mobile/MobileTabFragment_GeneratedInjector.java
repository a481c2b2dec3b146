package com.garrebex.ocnmobileone.ui.main.mobile;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.mobile.MobileTabFragment}.
 */
public interface MobileTabFragment_GeneratedInjector {
  /**
   * Fills the mobile tab fragment's injected members before they are read.
   */
  void injectMobileTabFragment(MobileTabFragment mobileTabFragment);
}
