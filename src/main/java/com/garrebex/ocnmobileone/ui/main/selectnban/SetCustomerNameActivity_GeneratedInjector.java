package com.garrebex.ocnmobileone.ui.main.selectnban;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.selectnban.SetCustomerNameActivity}.
 */
public interface SetCustomerNameActivity_GeneratedInjector {
  /**
   * Fills the customer name activity's injected members before they are read.
   */
  void injectSetCustomerNameActivity(SetCustomerNameActivity setCustomerNameActivity);
}
