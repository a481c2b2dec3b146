package com.garrebex.ocnmobileone.ui.dialog.rating

/**
 * What the rating prompt follows: the point calendar or a capacity addition. The value travels in
 * RatingReviewDialog's arguments.
 */
enum class RatingType(val value: String) {
    CALENDAR("calendar"),
    CAPACITY("capacity")
}
