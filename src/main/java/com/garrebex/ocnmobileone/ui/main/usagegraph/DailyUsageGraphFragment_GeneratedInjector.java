package com.garrebex.ocnmobileone.ui.main.usagegraph;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.usagegraph.DailyUsageGraphFragment}.
 */
public interface DailyUsageGraphFragment_GeneratedInjector {
  /**
   * Fills the daily graph fragment's injected members before they are read.
   */
  void injectDailyUsageGraphFragment(DailyUsageGraphFragment dailyUsageGraphFragment);
}
