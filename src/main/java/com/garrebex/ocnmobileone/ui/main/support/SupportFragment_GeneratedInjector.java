package com.garrebex.ocnmobileone.ui.main.support;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.support.SupportFragment}.
 */
public interface SupportFragment_GeneratedInjector {
  /**
   * Fills the support fragment's injected members before they are read.
   */
  void injectSupportFragment(SupportFragment supportFragment);
}
