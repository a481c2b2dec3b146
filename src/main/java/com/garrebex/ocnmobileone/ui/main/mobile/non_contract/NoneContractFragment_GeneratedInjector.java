package com.garrebex.ocnmobileone.ui.main.mobile.non_contract;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.mobile.non_contract.NoneContractFragment}.
 */
public interface NoneContractFragment_GeneratedInjector {
  /**
   * Fills the no-contract fragment's injected members before they are read.
   */
  void injectNoneContractFragment(NoneContractFragment noneContractFragment);
}
