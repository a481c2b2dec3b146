package com.garrebex.ocnmobileone.ui.main.lineselectorpopup;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.lineselectorpopup.LineSelectorPopupFragment}.
 */
public interface LineSelectorPopupFragment_GeneratedInjector {
  /**
   * Fills the popup fragment's injected members before they are read.
   */
  void injectLineSelectorPopupFragment(LineSelectorPopupFragment lineSelectorPopupFragment);
}
