/*
 * Declares the call a component uses to inject a ContractInfoFragment.
 */
package com.garrebex.ocnmobileone.ui.main.contractinfo;

public interface ContractInfoFragment_GeneratedInjector {
  void injectContractInfoFragment(ContractInfoFragment contractInfoFragment);
}
