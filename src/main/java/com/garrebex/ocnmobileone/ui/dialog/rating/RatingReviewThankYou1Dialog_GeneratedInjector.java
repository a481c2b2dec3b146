/*
 * Declares one injection entry point that fills a given RatingReviewThankYou1Dialog's
 * dependencies.
 */
package com.garrebex.ocnmobileone.ui.dialog.rating;

public interface RatingReviewThankYou1Dialog_GeneratedInjector {
  void injectRatingReviewThankYou1Dialog(RatingReviewThankYou1Dialog ratingReviewThankYou1Dialog);
}
