package com.garrebex.ocnmobileone.ui.feedback

/**
 * The feedback being written: its type, a defect report or opinions and requests.
 */
class FeedbackForm {
    var feedbackType: String = ""
        private set

    fun setFeedbackType(type: String) {
        feedbackType = type
    }
}
