/*
 * Declares one injection entry point that fills a given RatingReviewDialog's dependencies.
 */
package com.garrebex.ocnmobileone.ui.dialog.rating;

public interface RatingReviewDialog_GeneratedInjector {
  void injectRatingReviewDialog(RatingReviewDialog ratingReviewDialog);
}
