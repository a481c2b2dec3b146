package com.garrebex.ocnmobileone.ui.personal

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.MemberType
import com.garrebex.ocnmobileone.utils.extensions.logEvent
import com.garrebex.ocnmobileone.utils.extensions.openUrl
import com.garrebex.ocnmobileone.utils.extensions.openWebPage
import com.garrebex.ocnmobileone.utils.extensions.showMessageDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PersonalFragment() : Fragment() {

    private var lastPointId: Long? = null
    private var isBannerLoaded = false

    private fun updateVisitPointState(
        state: String,
        isRefresh: Boolean
    ) {
        // Each branch resets both click listeners, the icon, the background and the history
        // visibility, so a later call with another state replaces what an earlier call set.
        // Unknown state strings fall through to the last branch.
        when (state) {
            MemberType.NON_MEMBER.value -> {
                binding.visitPointButton.setBackgroundResource(R.drawable.bg_cccccc_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231028)
                binding.visitPointStatus.text =
                    requireContext().getString(R.string.state_no_member_visit_point)
                binding.visitPointButton.setOnClickListener {
                    openPointGuideFromTracking(this, it)
                }
                binding.visitPointButton.isEnabled = true
                binding.pointHistoryLayout.visibility = View.GONE
                binding.pointHistoryButton.setOnClickListener {
                    openPointGuideFallback(this, it)
                }
                // Non-members are stored with a visit point count of 0.
                lifecycleScope.launch {
                    personalViewModel.setIsMember(false)
                    personalViewModel.setVisitPointCount(0)
                }
            }

            MemberType.NOT_ACQUIRED.value -> {
                // lifecycleScope runs on the main dispatcher with immediate dispatch, so this may
                // start before the bindings below are updated.
                lifecycleScope.launch {
                    conditionalRefresh(isRefresh, this@PersonalFragment)
                }

                binding.visitPointButton.setBackgroundResource(R.drawable.bg_f5a623_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231029)
                binding.visitPointStatus.text =
                    requireContext().getString(R.string.state_not_acquired_visit_point)
                binding.visitPointButton.setOnClickListener {
                    onVisitPointDetailClick(
                        this,
                        it
                    )
                }
                binding.visitPointButton.isEnabled = true
                binding.pointHistoryLayout.visibility = View.VISIBLE
                binding.pointHistoryButton.setOnClickListener {
                    onPointHistoryClickNotAcquired(
                        this,
                        it
                    )
                }

                lifecycleScope.launch {
                    personalViewModel.setIsMember(true)
                }
            }

            MemberType.ACQUIRED.value -> {
                lifecycleScope.launch {
                    updateData(isRefresh, this@PersonalFragment)
                }

                binding.visitPointButton.setBackgroundResource(R.drawable.bg_cccccc_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231028)
                binding.visitPointStatus.text =
                    requireContext().getString(R.string.state_acquired_visit_point)
                // This branch sets no click listener, so any earlier one stays attached; disabling
                // the button keeps it from firing.
                binding.visitPointButton.isEnabled = false
                binding.pointHistoryLayout.visibility = View.VISIBLE
                binding.pointHistoryButton.setOnClickListener {
                    onPointHistoryClickAcquired(
                        this,
                        it
                    )
                }

                lifecycleScope.launch {
                    personalViewModel.setIsMember(true)
                }
            }

            else -> {
                // Same layout as ACQUIRED, but history clicks go to a different handler, and the
                // member flag is still set to true.
                binding.visitPointButton.setBackgroundResource(R.drawable.bg_cccccc_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231028)
                binding.visitPointStatus.text =
                    requireContext().getString(R.string.state_acquired_visit_point)
                binding.visitPointButton.isEnabled = false
                binding.pointHistoryLayout.visibility = View.VISIBLE
                binding.pointHistoryButton.setOnClickListener {
                    onPointHistoryClickDefault(
                        this,
                        it
                    )
                }

                lifecycleScope.launch {
                    personalViewModel.setIsMember(true)
                }
            }
        }
    }

    private fun showVisitPointError(
        visitPointResult: PersonalDialogState,
        view: View
    ) {
        // requireActivity throws once the fragment is detached.
        if (!this.isAdded) return
        // Example: status code 404 and error code 12 give "404_12", which goes into the message
        // template.
        val errCode = "${visitPointResult.statusCode}_${visitPointResult.error.code}"
        this.requireActivity().showMessageDialog(
            message = String.format(this.getString(R.string.fail_to_get_visit_point_msg), errCode)
        )
    }

    private fun openPointGuideFromTracking(fragment: PersonalFragment, view: View) {
        fragment.trackingViewModel.trackEvent("訪問ポイント")
        // Logging is skipped when there is no context, but requireActivity below still needs an
        // attached fragment.
        fragment.context?.let { context ->
            context.logEvent("訪問ポイント")
        }
        fragment.requireActivity().openWebPage(
            Firebase.remoteConfig.getString("url_ocn_pointguide")
        )
    }

    // Returns true when the application's session id differs from the last one seen.
    private fun hasSessionChanged(): Boolean {
        val currentSessionId = (requireContext().applicationContext as OcnMobileOneApplication).sessionId
        // Starts as null, so the first non-null session id counts as a change. The id is stored
        // before returning, so each new id is reported only once.
        if (lastPointId != currentSessionId) {
            lastPointId = currentSessionId
            return true
        }
        return false
    }

    private fun openPointGuideFallback(fragment: PersonalFragment, view: View) {
        // requireContext would throw if the fragment is detached.
        if (!fragment.isAdded) return
        fragment.requireContext().openUrl(
            FirebaseRemoteConfig.getInstance()
                .getString("url_ocn_pointguide")
        )
    }

    private fun onShowTutorialChanged(fragment: PersonalFragment, showTutorial: Boolean) {
        if (showTutorial) {
            fragment.showTutorialAfterDismiss()
        } else {
            // Refresh only after the banner has loaded at least once.
            if (fragment.isBannerLoaded) {
                fragment.refreshData()
            }
        }
    }

    private fun onVisitPointDetailClick(fragment: PersonalFragment, view: View) {
        fragment.trackingViewModel.trackEvent("訪問ポイント")
        fragment.context?.let { context ->
            context.logEvent("訪問ポイント")
        }
        fragment.lifecycleScope.launch {
            fragment.loadPersonalData(fragment)
        }
    }

    private fun onTutorialIndexChanged(fragment: PersonalFragment, step: Int?) {
        // The step argument is ignored; the current step is always reset to 0.
        fragment.tutorialViewModel.setCurrentStep(0)
    }

    private fun onPointHistoryClickNotAcquired(fragment: PersonalFragment, view: View) {
        fragment.personalViewModel.setPointHistoryShown(true)
        fragment.trackingViewModel.trackEvent("ポイント進呈履歴")
        fragment.context?.let { context ->
            context.logEvent("ポイント進呈履歴")
        }
        // The history flag and tracking are recorded even when the fragment is detached; only the
        // refresh needs it attached.
        if (fragment.isAdded) {
            fragment.lifecycleScope.launch {
                fragment.refreshAllData(fragment)
            }
        }
    }

    private fun refreshAfterUpdate(fragment: PersonalFragment, isUpdated: Boolean) {
        // The true argument is passed to loadAds on every call; isUpdated is not read.
        fragment.personalViewModel.loadAds(fragment.requireContext(), true)
        fragment.loadChartData()
        fragment.observeNoticeVisibility()
    }

    private fun onPointHistoryClickAcquired(fragment: PersonalFragment, view: View) {
        fragment.personalViewModel.setPointHistoryShown(true)
        fragment.trackingViewModel.trackEvent("ポイント進呈履歴")
        fragment.context?.let { context ->
            context.logEvent("ポイント進呈履歴")
        }
        if (fragment.isAdded) {
            fragment.lifecycleScope.launch {
                fragment.loadData(fragment)
            }
        }
    }

    // Starts a fetch and hides the refresh indicator one second later.
    private fun scheduleRefresh(fragment: PersonalFragment) {
        fragment.lifecycleScope.launch {
            fragment.fetch(fragment)
        }
        // The delay does not wait for fetch to finish, so the indicator is hidden after 1000 ms
        // even if the fetch is still running.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Posted to the main looper because the swipe layout must be changed on the UI
                // thread.
                fragment.stopRefreshing(fragment)
            },
            1000L
        )
    }

    private fun stopRefreshing(fragment: PersonalFragment) {
        fragment.binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun onPointHistoryClickDefault(fragment: PersonalFragment, view: View) {
        fragment.personalViewModel.setPointHistoryShown(true)
        fragment.trackingViewModel.trackEvent("ポイント進呈履歴")
        fragment.context?.let { context ->
            context.logEvent("ポイント進呈履歴")
        }
        if (fragment.isAdded) {
            fragment.lifecycleScope.launch {
                fragment.refreshSummary(fragment)
            }
        }
    }

    companion object {
        const val CODE_ONE = "0001"
        const val CODE_ZERO = "000"
    }

}
