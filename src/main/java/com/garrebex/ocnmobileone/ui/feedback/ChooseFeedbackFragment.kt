/*
 * Lets the user choose between reporting a defect and sending an opinion or request. The layout
 * binding gets the activity-scoped FeedbackViewModel, so the choice lands in state that other
 * fragments of the same activity share. Each button tap first logs a fixed event label through a
 * fragment-scoped TrackingViewModel, then passes the tapped view to the feedback view model.
 */
package com.garrebex.ocnmobileone.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentChooseFeedbackBinding

@AndroidEntryPoint
class ChooseFeedbackFragment : Hilt_ChooseFeedbackFragment() {

    companion object {
        fun newInstance() = ChooseFeedbackFragment()
    }

    private lateinit var binding: FragmentChooseFeedbackBinding

    /**
     * Scoped to the activity, so sibling feedback screens see the same instance.
     */
    private val feedbackViewModel: FeedbackViewModel by activityViewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()


    override fun getTitle(): String {
        return getString(R.string.feedback_header_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentChooseFeedbackBinding.inflate(inflater, container, false).apply {
            viewModel = feedbackViewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the lateinit binding is already set here.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.defectReportButton.setOnClickListener {
            onDefectReportClicked(it)
        }
        binding.opinionRequestButton.setOnClickListener {
            onOpinionRequestClicked(it)
        }
    }

    private fun onDefectReportClicked(it: View) {
        // The tracking event is sent before the click is handed to the feedback view model.
        trackingViewModel.trackEvent(
            "アプリの不具合報告"
        )
        feedbackViewModel.onReportClick(it)
    }

    private fun onOpinionRequestClicked(it: View) {
        trackingViewModel.trackEvent(
            "アプリのご意見_ご要望"
        )
        feedbackViewModel.onRequestClick(it)
    }
}
