package com.garrebex.ocnmobileone.ui.main.mobile.contract_in_process;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.mobile.contract_in_process.LineContractInProcessFragment}.
 */
public interface LineContractInProcessFragment_GeneratedInjector {
  /**
   * Fills the contract-in-process fragment's injected members before they are read.
   */
  void injectLineContractInProcessFragment(LineContractInProcessFragment lineContractInProcessFragment);
}
