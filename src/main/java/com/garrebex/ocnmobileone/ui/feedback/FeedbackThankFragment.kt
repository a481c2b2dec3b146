/*
 * Shows the screen after feedback is sent: it takes its title from the activity-scoped feedback
 * view model, logs a completion event once the view exists, and replaces back handling so back
 * returns to the main menu.
 */
package com.garrebex.ocnmobileone.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FeedbackThankBinding

@AndroidEntryPoint
class FeedbackThankFragment : Hilt_FeedbackThankFragment() {

	private lateinit var binding: FeedbackThankBinding

	companion object {
		fun newInstance() = FeedbackThankFragment()
	}

	/**
	 * Activity-scoped, so this is the same instance earlier feedback screens used, and the header
	 * they set is visible here.
	 */
	private val feedbackViewModel by activityViewModels<FeedbackViewModel>()
	private val trackingViewModel by viewModels<TrackingViewModel>()

	override fun getTitle() = feedbackViewModel.header

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FeedbackThankBinding.inflate(inflater, container, false)

		return binding.root
	}

	/**
	 * 各UIのセットアップ処理をここに実装
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		//バックキー押下
		requireActivity().onBackPressedDispatcher.addCallback(
			viewLifecycleOwner,
			backPressedCallback
		)

		// Runs on every view creation, so a recreated view logs the event again.
		trackingViewModel.trackEvent("フィードバック送信完了")
	}

	/**
	 * Enabled from construction; added with viewLifecycleOwner, so it is removed when the view is
	 * destroyed.
	 */
	private val backPressedCallback = object : OnBackPressedCallback(true) {
		// Pops everything above nav_main, with inclusive false keeping nav_main itself as the
		// shown destination.
		override fun handleOnBackPressed() {
			(requireActivity() as MainActivity).run {
				// メインメニューに遷移
				findNavController().popBackStack(R.id.nav_main, false)
			}
		}
	}
}
