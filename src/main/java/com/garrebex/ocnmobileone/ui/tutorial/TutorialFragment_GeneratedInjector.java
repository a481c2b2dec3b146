/*
 * Declares the injection call Hilt_TutorialFragment.inject() makes on its fragment component.
 */
package com.garrebex.ocnmobileone.ui.tutorial;

public interface TutorialFragment_GeneratedInjector {
  void injectTutorialFragment(TutorialFragment tutorialFragment);
}
