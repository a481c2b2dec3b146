package com.garrebex.ocnmobileone.ui.dialog.rating

import androidx.lifecycle.ViewModel
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel

/**
 * Base of the rating view models: the rating dialogs hand over the dialog's own
 * [TrackingViewModel], through which the view model logs its events.
 */
abstract class BaseRatingViewModel : ViewModel() {

    private var tracking: TrackingViewModel? = null

    fun setTrackingViewModel(trackingViewModel: TrackingViewModel) {
        tracking = trackingViewModel
    }

    /**
     * The tracker set by the dialog; logging before setTrackingViewModel is a programming error.
     */
    protected fun trackingViewModel(): TrackingViewModel =
        checkNotNull(tracking) { "setTrackingViewModel must be called first" }
}
