package com.garrebex.ocnmobileone.ui.main.usagegraph;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.usagegraph.UsageGraphFragment}.
 */
public interface UsageGraphFragment_GeneratedInjector {
  /**
   * Fills the usage graph fragment's injected members before they are read.
   */
  void injectUsageGraphFragment(UsageGraphFragment usageGraphFragment);
}
