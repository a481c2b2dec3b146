package com.garrebex.ocnmobileone.ui.main.usagegraph;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.usagegraph.MonthlyUsageGraphFragment}.
 */
public interface MonthlyUsageGraphFragment_GeneratedInjector {
  /**
   * Fills the monthly graph fragment's injected members before they are read.
   */
  void injectMonthlyUsageGraphFragment(MonthlyUsageGraphFragment monthlyUsageGraphFragment);
}
