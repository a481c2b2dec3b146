package com.garrebex.ocnmobileone.ui.personal;

/**
 * A Hilt-generated component for injecting {@link com.garrebex.ocnmobileone.ui.personal.PersonalFragment}.
 */
public interface PersonalFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected members; call it before those members are read.
   */
  void injectPersonalFragment(PersonalFragment personalFragment);
}
