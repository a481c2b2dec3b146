/*
 * Declares the call a component uses to inject a FeedbackFragment.
 */
package com.garrebex.ocnmobileone.ui.feedback;

public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
