/*
 * Shows a rating-review dialog whose layout binds to a RatingReviewViewModel, and handles three
 * actions: the linked report text, the later button and the close button. newInstance stores a
 * boolean in the arguments, and onCreateView reads it back. onCreateView also passes the tracking
 * and activity-scoped main view models into the review view model before binding it. Each click
 * handler branches on that boolean, updates the review view model and dismisses the dialog; the
 * report-text and later handlers also pick a tracking event.
 */
package com.garrebex.ocnmobileone.ui.dialog.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.feedback.FeedbackViewModel
import com.garrebex.ocnmobileone.ui.main.MainViewModel
import com.garrebex.ocnmobileone.utils.extensions.makeLinks
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.RatingReviewBinding

@AndroidEntryPoint
class RatingReviewThankYou1Dialog : Hilt_RatingReviewThankYou1Dialog() {
    private lateinit var binding: RatingReviewBinding

    private val mainAppViewModel by activityViewModels<MainViewModel>()
    private val trackingViewModel by viewModels<TrackingViewModel>()
    private val ratingReviewViewModel by viewModels<RatingReviewViewModel>()
    private val feedbackViewModel by activityViewModels<FeedbackViewModel>()

    /**
     * Nullable because the arguments may be missing; every read compares it with == true, so null
     * behaves like false.
     */
    private var isRatingPositive: Boolean? = false

    companion object {
        const val RATING_KEY = "is_rating_rating_key"
        fun newInstance(isRatingPositive: Boolean): RatingReviewThankYou1Dialog {
            val selectRatingDialog = RatingReviewThankYou1Dialog()
            val args = Bundle()
            args.putBoolean(RATING_KEY, isRatingPositive)
            selectRatingDialog.arguments = args
            return selectRatingDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RatingReviewBinding.inflate(inflater, container, false)
        // Runs before onViewCreated sets the click listeners, so every handler sees the argument
        // value; with no arguments this becomes null.
        isRatingPositive = arguments?.getBoolean(RATING_KEY, false)
        // The review view model is fragment-scoped, so the tracking and main view models are
        // handed to it here, before the binding can use it.
        ratingReviewViewModel.setTrackingViewModel(trackingViewModel)
        ratingReviewViewModel.mainAppViewModel = mainAppViewModel
        binding.ratingReviewViewModel = ratingReviewViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole current text of textViewReport becomes the link span, so a click anywhere on
        // it calls onSendFeedbackClick.
        val pair =
            Pair(
                binding.textViewReport.text.toString(),
                View.OnClickListener { onSendFeedbackClick(it) })
        binding.textViewReport.makeLinks(pair, underline = true)

        binding.laterButton.setOnClickListener { onLaterClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onSendFeedbackClick(view: View) {
        // Tracking, the review trigger and the feedback request run only when the parent fragment
        // has a view; the dialog is dismissed either way.
        parentFragment?.view?.let {
            if (isRatingPositive == true) {
                trackingViewModel.trackEvent(
                    "App評価_不満_ご意見ご要望を送る"
                )
            } else {
                trackingViewModel.trackEvent(
                    "App評価_容量_不満_ご意見ご要望を送る"
                )
            }
            ratingReviewViewModel.applyReviewTrigger(isRatingPositive == true, 4)
            // Passes the parent fragment's view, not the clicked view, to the activity-scoped
            // feedback view model.
            feedbackViewModel.onRequestClick(it)
        }
        dismiss()
    }

    private fun onLaterClick(view: View) {
        if (isRatingPositive == true) {
            trackingViewModel.trackEvent(
                "App評価_不満_あとで行う"
            )
        } else {
            trackingViewModel.trackEvent(
                "App評価_容量_不満_あとで行う"
            )
        }
        // Same trigger call as the feedback path, but with 3 instead of 4.
        ratingReviewViewModel.applyReviewTrigger(isRatingPositive == true, 3)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        // Close sends no tracking event here; it only tells the review view model that the dialog
        // was closed.
        ratingReviewViewModel.onDialogClosed(isRatingPositive == true)
        dismiss()
    }
}
