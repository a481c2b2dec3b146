package com.garrebex.ocnmobileone.ui.main.homesetting;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.homesetting.HomeSettingFragment}.
 */
public interface HomeSettingFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected members; call it before those members are read.
   */
  void injectHomeSettingFragment(HomeSettingFragment homeSettingFragment);
}
