/*
 * Shows a thank-you dialog after a rating prompt that logs which button the user picks and, for
 * the rate button, asks the Play In-App Review API for a review flow. newInstance stores the
 * satisfied flag in the fragment arguments, and onCreateView reads it back and wires the rating
 * view model before binding. Each click handler records a tracking event, reports the choice to
 * the rating view model and dismisses the dialog. The review request is asynchronous:
 * requestReviewFlow completes into onReviewFlowRequested, which launches the flow and logs the
 * outcome.
 */
package com.garrebex.ocnmobileone.ui.dialog.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.RatingReviewThankYouBinding
import timber.log.Timber

@AndroidEntryPoint
class RatingReviewThankYouDialog : Hilt_RatingReviewThankYouDialog() {
    private lateinit var binding: RatingReviewThankYouBinding

    private val trackingViewModel: TrackingViewModel by viewModels()
    private val ratingReviewViewModel: RatingReviewViewModel by viewModels()
    private val mainAppViewModel: MainViewModel by activityViewModels()

    /**
     * Nullable because it is read from the arguments with a safe call; the handlers compare it
     * with == true, so null behaves like false.
     */
    private var isSatisfied: Boolean? = false
    companion object {
        private const val IS_RATING_KEY = "is_rating_rating_key"

        fun newInstance(isSatisfied: Boolean): RatingReviewThankYouDialog {
            val bundle = Bundle()
            bundle.apply {
                putBoolean(IS_RATING_KEY, isSatisfied)
            }
            return RatingReviewThankYouDialog().apply {
                arguments = bundle
            }
        }

        /**
         * Picks one of two event names by the flag and passes button code 1. The review request
         * starts before dismiss, while the fragment can still reach its activity.
         */
        private fun onSatisfiedClick(dialog: RatingReviewThankYouDialog, v: View) {
            if (dialog.isSatisfied == true) {
                dialog.trackingViewModel.trackEvent("App評価_満足_応援する")
            } else {
                dialog.trackingViewModel.trackEvent("App評価_容量_満足_応援する")
            }
            dialog.ratingReviewViewModel.onReviewButtonClicked(dialog.isSatisfied == true, 1)
            dialog.requestInAppReview()
            dialog.dismiss()
        }

        /**
         * Mirrors onSatisfiedClick with code 2 and different event names, but never requests a
         * review.
         */
        private fun onLaterClick(dialog: RatingReviewThankYouDialog, v: View) {
            if (dialog.isSatisfied == true) {
                dialog.trackingViewModel.trackEvent("App評価_満足_あとで行う")
            } else {
                dialog.trackingViewModel.trackEvent("App評価_容量_満足_あとで行う")
            }
            dialog.ratingReviewViewModel.onReviewButtonClicked(dialog.isSatisfied == true, 2)
            dialog.dismiss()
        }

        /**
         * Reports the close with only the flag and no button code.
         */
        private fun onDismissClick(dialog: RatingReviewThankYouDialog, v: View) {
            dialog.ratingReviewViewModel.onCloseClicked(dialog.isSatisfied == true)
            dialog.dismiss()
        }

        /**
         * The flow is launched only when the ReviewInfo request succeeded; otherwise the
         * exception, if any, is logged.
         */
        private fun onReviewFlowRequested(manager: ReviewManager, activity: FragmentActivity, task: Task<ReviewInfo>) {
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { onReviewFlowLaunched(it) }
            } else {
                // There was some problem, log it.
                task.exception?.let {
                    Timber.e("Request Review Flow Exception %s", it.toString())
                }
            }
        }

        /**
         * Logs the launch result; success is also written at error level through Timber.e.
         */
        private fun onReviewFlowLaunched(it: Task<Void>) {
            if (it.isSuccessful) {
                Timber.e("Launch Review Flow Success")
            } else {
                it.exception?.let {
                    Timber.e("Launch Review Flow Exception %s", it.toString())
                }
            }
        }
    }
    /**
     * Does nothing when the fragment has no activity. The listener keeps the manager and activity
     * it was created with.
     */
    private fun requestInAppReview() {
        activity?.let { activity ->
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { onReviewFlowRequested(manager, activity, it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RatingReviewThankYouBinding.inflate(inflater, container, false)
        // Missing arguments yield null, and arguments without the key yield false.
        isSatisfied = arguments?.getBoolean(IS_RATING_KEY, false)
        // Gives the rating view model the fragment-scoped tracking model and the activity-scoped
        // main model.
        ratingReviewViewModel.setTrackingViewModel(trackingViewModel)
        ratingReviewViewModel.mainAppViewModel = mainAppViewModel
        binding.setViewModel(ratingReviewViewModel)
        // Lets LiveData in the bound layout follow the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers live in the companion object, so the dialog is passed in explicitly.
        binding.rateButton.setOnClickListener { onSatisfiedClick(this, it) }
        binding.laterButton.setOnClickListener { onLaterClick(this, it) }
        binding.closeButton.setOnClickListener{ onDismissClick(this, it) }
    }


}
