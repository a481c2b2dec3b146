/*
 * Declares the one method through which a ContractConfirmationFragment receives its injected
 * dependencies.
 */
package com.garrebex.ocnmobileone.ui.contractconfirmation;

public interface ContractConfirmationFragment_GeneratedInjector {
  void injectContractConfirmationFragment(
      ContractConfirmationFragment contractConfirmationFragment);
}
