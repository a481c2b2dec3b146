/*
 * Declares one injection entry point that fills a given RatingReviewThankYouDialog's dependencies.
 */
package com.garrebex.ocnmobileone.ui.dialog.rating;

public interface RatingReviewThankYouDialog_GeneratedInjector {
  void injectRatingReviewThankYouDialog(RatingReviewThankYouDialog ratingReviewThankYouDialog);
}
