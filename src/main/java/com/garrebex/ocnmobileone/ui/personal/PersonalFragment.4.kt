package com.garrebex.ocnmobileone.ui.personal

import adapter.AdsPagerAdapter
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.MemberType
import com.garrebex.ocnmobileone.utils.extensions.isAppInstalled
import com.garrebex.ocnmobileone.utils.extensions.logAnalyticsEvent
import com.garrebex.ocnmobileone.utils.extensions.openLink
import com.garrebex.ocnmobileone.utils.extensions.openUrl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.i1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PersonalFragment : BaseFragment() {

    private lateinit var adsPagerAdapter: AdsPagerAdapter
    private var autoSlideJob: Job? = null
    private var lastLoadTimeMillis = 0L
    private var bonusPending = false

    private fun onPointsUpdated(value: Boolean?) {
        showLoadingOverlay()
    }
    private var lastPointId: Long? = null

    private fun applyVisitPointState(visitPoint: String) {
        // Set for every visit point state, including unknown values.
        bonusPending = true
        when {
            visitPoint == MemberType.NON_MEMBER.value -> {
                // 非会員
                binding.visitPointButton.setBackgroundResource(R.drawable.bg_cccccc_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231028)
                binding.visitPointStateText.text = requireContext().getString(R.string.state_no_member_visit_point)
                binding.visitPointButton.setOnClickListener { onPointGuideClick(it) }
                binding.visitPointButton.isEnabled = true
                binding.memberOnlyLayout.visibility = View.GONE
                binding.visitPointLinkButton.setOnClickListener { onOcnPointGuideClick(it) }
                // Only the non-member state clears the flag and resets the step to 0. Both member
                // states set the flag to true.
                lifecycleScope.launch {
                    personalViewModel.updateVisitPointFlag(false)
                    personalViewModel.setVisitPointStep(0)
                }
            }
            visitPoint == MemberType.NOT_ACQUIRED.value -> {
                // 会員（未取得）
                binding.visitPointButton.setBackgroundResource(R.drawable.bg_f5a623_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231029)
                binding.visitPointStateText.text =
                    requireContext().getString(R.string.state_not_acquired_visit_point)
                binding.visitPointButton.setOnClickListener { onAcquireVisitPointClick(it) }
                binding.visitPointButton.isEnabled = true
                binding.memberOnlyLayout.visibility = View.VISIBLE
                binding.visitPointLinkButton.setOnClickListener { onHistoryButtonClick(it) }
                lifecycleScope.launch {
                    personalViewModel.updateVisitPointFlag(true)
                }
            }
            visitPoint == MemberType.ACQUIRED.value -> {
                // 会員 取得済み
                binding.visitPointButton.setBackgroundResource(R.drawable.bg_cccccc_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231028)
                binding.visitPointStateText.text = requireContext().getString(R.string.state_acquired_visit_point)
                // Disabled rather than given a new listener, so a listener left from an earlier
                // state cannot fire.
                binding.visitPointButton.isEnabled = false
                binding.memberOnlyLayout.visibility = View.VISIBLE
                binding.visitPointLinkButton.setOnClickListener { onHistoryShortcutClick(it) }
                lifecycleScope.launch {
                    personalViewModel.updateVisitPointFlag(true)
                }
            }
            else -> {
                // その他は取得済みと同じ表示
                binding.visitPointButton.setBackgroundResource(R.drawable.bg_cccccc_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231028)
                binding.visitPointStateText.text = requireContext().getString(R.string.state_acquired_visit_point)
                binding.visitPointButton.isEnabled = false
                binding.memberOnlyLayout.visibility = View.VISIBLE
                binding.visitPointLinkButton.setOnClickListener { onHistoryLinkClick(it) }
                lifecycleScope.launch {
                    personalViewModel.updateVisitPointFlag(true)
                }
            }
        }
    }


    private fun onPointGuideClick(view: View) {
        trackingViewModel.trackEvent("訪問ポイント")
        context?.let {
            it.logAnalyticsEvent("訪問ポイント")
        }
        val url = Firebase.remoteConfig.getString("url_ocn_pointguide")
        openUrl(requireActivity(), url)
    }


    private fun openDpaymentLink() {
        val context = requireContext()

        // Opens the deeplink when the app is installed, otherwise the landing page. Both URLs come
        // from Remote Config.
        if (context.isAppInstalled("com.nttdocomo.keitai.payment")) {
            val deeplink = Firebase.remoteConfig.getString("deeplink_dpayment")
            requireActivity().openLink(deeplink)
        } else {
            val lpUrl = Firebase.remoteConfig.getString("url_dpayment_lp")
            openUrl(requireActivity(), lpUrl)
        }
    }


    private fun onOcnPointGuideClick(view: View) {
        // requireContext throws when the fragment is detached, so the link only opens while it is
        // added.
        if (isAdded) {
            val url = FirebaseRemoteConfig.getInstance().getString("url_ocn_pointguide")
            requireContext().openLink(url)
        }
    }


    /**
     * リソース更新
     */
    private suspend fun refreshAll() {
        // The callback is not a suspend function, so the loading flag is emitted from a new
        // coroutine.
        mainAppSharedViewModel.checkPendingNotice(onLoadingStateChanged = { enabled ->
            lifecycleScope.launch { emitLoadingFlag(enabled) }
        })
        checkLoginStatus(true)
        personalViewModel.refreshPointStatus()

        // These launched blocks run concurrently, so the steps below do not wait for them.
        lifecycleScope.launch {
            refreshAndScrollTop()
        }

        personalViewModel.loadAds(requireContext(), isRefreshing = true)
        lifecycleScope.launch(i1_2.c()) {
            initPersonalViewModel()
        }
        val isEnabled = personalViewModel.isLoginStateEnabled()
        if (isEnabled) {
            homeViewModel.fetchUsageData()
        } else {
            // データなしの場合は空のグラフを描画
            drawUsageChart(
                0f,
                100f
            )
        }
        loadChartData()

    }

    /**
     * 訪問ポイントボタン処理（未取得時）
     */
    private fun onAcquireVisitPointClick(view: View) {
        trackingViewModel.trackEvent("訪問ポイント")
        context?.let {
            it.logAnalyticsEvent("訪問ポイント")
        }
        lifecycleScope.launch {
            select(PointMainFragment::class.java.name)
        }
    }

    /**
     * 詳細表示の切替
     * スイッチの状態を反転し、詳細表示を更新する
     */
    private fun toggleSwitch() {
        // Flips the switch before the update, so the visibility follows the new state.
        binding.detailSwitch.isChecked = !binding.detailSwitch.isChecked
        updateDetailVisibility()
    }

    /**
     * 履歴ボタンクリック処理（未取得時）
     */
    private fun onHistoryButtonClick(view: View) {
        personalViewModel.setHistoryRequested(true)
        trackingViewModel.trackEvent("ポイント進呈履歴")
        context?.let {
            it.logAnalyticsEvent("ポイント進呈履歴")
        }
        // The reload is launched only while the fragment is added. The flag and events above are
        // recorded either way.
        if (isAdded) {
            lifecycleScope.launch {
                refreshData()
            }
        }
    }
    /**
     * 履歴ボタンクリック処理（取得済み時）
     */
    private fun onHistoryShortcutClick(view: View) {
        personalViewModel.setHistoryRequested(true)
        trackingViewModel.trackEvent("ポイント進呈履歴")
        context?.let {
            it.logAnalyticsEvent("ポイント進呈履歴")
        }
        if (isAdded) {
            lifecycleScope.launch {

                fetchPersonalData()
            }
        }
    }
    /**
     * 履歴ボタンクリック処理（その他の状態）
     */
    private fun onHistoryLinkClick(view: View) {
        personalViewModel.setHistoryRequested(true)
        trackingViewModel.trackEvent("ポイント進呈履歴")
        context?.let {
            it.logAnalyticsEvent("ポイント進呈履歴")
        }
        if (isAdded) {
            lifecycleScope.launch {
                reloadPersonalData()
            }
        }
    }

    private fun restartAutoSlide() {
        lastLoadTimeMillis = SystemClock.elapsedRealtime()
        // Cancels the pending slide first, so only one auto-slide timer runs at a time. The loop
        // stops when this job is cancelled or when lifecycleScope ends.
        autoSlideJob?.cancel()
        autoSlideJob = lifecycleScope.launch {
            // Waits 10,000 ms minus getTimestamp(): a value of 3,000 gives a 7,000 ms wait. A
            // result of zero or less makes delay return at once, so the slide happens without
            // waiting.
            val delta = 10_000L - getTimestamp()
            setElapsedTime(0L)

            withContext(i1_2.c()) {
                delay(delta)
            }
            // slideToNextAd calls restartAutoSlide again, which keeps the rotation going.
            slideToNextAd()
        }
    }

    private fun slideToNextAd() {
        val next = binding.adsViewPager.getCurrentItem() + 1
        // Wraps to the first page once past index f() - 1. With f() = 5 and the current item at 4,
        // next is 5, so the target becomes 0.
        val target = if (next > adsPagerAdapter.f() - 1) 0 else next
        binding.adsViewPager.s(target, true)
        restartAutoSlide()
    }

    private fun slideToPreviousAd() {
        val prev = binding.adsViewPager.getCurrentItem() - 1
        // Wraps backwards: from item 0, prev is -1, so the target becomes the last index, f() - 1.
        val target = if (prev < 0) adsPagerAdapter.f() - 1 else prev
        binding.adsViewPager.s(target, true)
        restartAutoSlide()
    }

    companion object {
        const val CODE_0001 = "0001"
        const val CODE_000 = "000"

        fun newInstance(): PersonalFragment = PersonalFragment()
    }
}
