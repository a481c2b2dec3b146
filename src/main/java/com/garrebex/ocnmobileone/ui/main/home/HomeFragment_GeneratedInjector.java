package com.garrebex.ocnmobileone.ui.main.home;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.main.home.HomeFragment}.
 */
public interface HomeFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected members; call it before those members are read.
   */
  void injectHomeFragment(HomeFragment homeFragment);
}
