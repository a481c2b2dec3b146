/*
 * Shows a satisfied/dissatisfied prompt whose calendar or non-calendar variant comes from the
 * string argument set by newInstance. onCreateView reads that variant, gives the view model its
 * tracking and activity-shared main view models, binds the layout and logs an opening event. Each
 * answer button logs a variant-specific event, opens a matching thank-you dialog and dismisses
 * this one. The close button reports the variant to the view model before dismissing.
 */
package com.garrebex.ocnmobileone.ui.dialog.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.RatingReviewBinding

@AndroidEntryPoint
class RatingReviewDialog : Hilt_RatingReviewDialog() {

    private val ratingReviewViewModel by viewModels<RatingReviewViewModel>()
    /**
     * Scoped to this fragment, while mainAppViewModel below is shared with the hosting activity.
     */
    private val trackingViewModel by viewModels<TrackingViewModel>()
    private val mainAppViewModel by activityViewModels<MainViewModel>()
    private lateinit var binding: RatingReviewBinding
    /**
     * Set in onCreateView; every click handler and event choice reads it afterwards.
     */
    private var isCalendarType = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RatingReviewBinding.inflate(inflater, container, false)
        // True only when the stored type equals RatingType.CALENDAR.value; any other value, or no
        // arguments, leaves it false.
        isCalendarType = arguments?.getString(RATING_TYPE_KEY, "") == RatingType.CALENDAR.value
        // Both collaborators are handed over before binding, so the view model has them when the
        // layout first uses it.
        ratingReviewViewModel.setTrackingViewModel(trackingViewModel)
        ratingReviewViewModel.mainAppViewModel = mainAppViewModel
        binding.setViewModel(ratingReviewViewModel)
        // Lets LiveData bound in the layout refresh while the view lifecycle is active.
        binding.setLifecycleOwner(viewLifecycleOwner)
        if (isCalendarType) {
            trackingViewModel.trackEvent("App評価")
        } else {
            trackingViewModel.trackEvent("App評価_容量")
        }
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.satisfiedButton.setOnClickListener {
            onSatisfiedClick(it)
        }

        binding.dissatisfiedButton.setOnClickListener {
            onDissatisfiedClick(it)
        }

        binding.closeButton.setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onSatisfiedClick(view: View) {
        if (isCalendarType) {
            trackingViewModel.trackEvent("App評価_満足")
        } else {
            trackingViewModel.trackEvent("App評価_容量_満足")
        }
        // Shown on the parent's manager so the follow-up survives this dialog's dismissal.
        val dialog = RatingReviewThankYouDialog.newInstance(isCalendarType)
        // Tag is the simple name of the companion object's class
        dialog.show(parentFragmentManager, RatingReviewThankYouDialog.javaClass.simpleName)
        dismiss()
    }

    private fun onDissatisfiedClick(view: View) {
        if (isCalendarType) {
            trackingViewModel.trackEvent("App評価_不満")
        } else {
            trackingViewModel.trackEvent("App評価_容量_不満")
        }
        val dialog = RatingReviewThankYou1Dialog.newInstance(isCalendarType)
        // Tag is the simple name of the companion object's class
        dialog.show(parentFragmentManager, RatingReviewThankYou1Dialog.javaClass.simpleName)
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        // The view model is told which variant closed before the dialog goes away.
        ratingReviewViewModel.onDialogClosed(isCalendarType)
        dismiss()
    }

    companion object {
        const val RATING_TYPE_KEY = "rating_type_key"

        fun newInstance(ratingType: String): RatingReviewDialog {
            return RatingReviewDialog().apply {
                // Fragment arguments are restored on recreation, so the variant survives.
                arguments = bundleOf(RATING_TYPE_KEY to ratingType)
            }
        }
    }

}
