/*
 * Declares the call a component uses to inject a FeedbackMessageFragment.
 */
package com.garrebex.ocnmobileone.ui.feedback;

public interface FeedbackMessageFragment_GeneratedInjector {
  void injectFeedbackMessageFragment(FeedbackMessageFragment feedbackMessageFragment);
}
