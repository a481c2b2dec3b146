package com.garrebex.ocnmobileone.ui.main.selectnban;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.selectnban.SelectNbanActivity}.
 */
public interface SelectNbanActivity_GeneratedInjector {
  /**
   * Fills the contract selection activity's injected members before they are read.
   */
  void injectSelectNbanActivity(SelectNbanActivity selectNbanActivity);
}
