/*
 * Builds and drives a scrollable tab that shows a visit point card, a point balance card, a usage
 * pie chart, an auto-sliding ad banner, news rows and cards, and a notice area. Most data arrives
 * as view model flows that are turned into LiveData and observed with viewLifecycleOwner inside
 * onCreateView. Each observer re-reads a whole state snapshot (noticeState, settingsState, the
 * coupon state, adsState) and redraws every affected view, so renders are idempotent except for
 * one-shot flags that are cleared after use. Banner auto-slide timing is kept in fields that
 * onStop saves and restartAutoSlide consumes. EventBus delivery is enabled only between onStart
 * and onStop, and binding must be inflated before any helper runs.
 */
package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.ui.main.home.ads.AdsPagerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.Banner
import com.garrebex.ocnmobileone.data.source.remote.api.response.CommonHeader
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.MemberType
import com.garrebex.ocnmobileone.data.source.remote.api.response.NewsItem
import com.garrebex.ocnmobileone.data.source.remote.api.response.PointExchangeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.SettingsError
import com.garrebex.ocnmobileone.di.GlideUtils
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.BaseActivity
import com.garrebex.ocnmobileone.ui.dpoint.CalendarBottomSheet
import com.garrebex.ocnmobileone.ui.dpoint.VP004Dialog
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.MainViewModel
import com.garrebex.ocnmobileone.ui.main.home.HomeSummary
import com.garrebex.ocnmobileone.ui.main.home.HomeViewModel
import com.garrebex.ocnmobileone.ui.main.home.NoticeInfo
import com.garrebex.ocnmobileone.ui.tutorial.TutorialDismissCallback
import com.garrebex.ocnmobileone.ui.tutorial.TutorialFragment
import com.garrebex.ocnmobileone.ui.tutorial.TutorialViewModel
import com.garrebex.ocnmobileone.ui.widget.notifyAllWidgetsUpdate
import com.garrebex.ocnmobileone.utils.ErrorInfo
import com.garrebex.ocnmobileone.utils.extensions.applyTint
import com.garrebex.ocnmobileone.utils.extensions.clearChildFragments
import com.garrebex.ocnmobileone.utils.extensions.dpToPx
import com.garrebex.ocnmobileone.utils.extensions.gone
import com.garrebex.ocnmobileone.utils.extensions.hideProgress
import com.garrebex.ocnmobileone.utils.extensions.openUrl
import com.garrebex.ocnmobileone.utils.extensions.openWebView
import com.garrebex.ocnmobileone.utils.extensions.setOnSafeClick
import com.garrebex.ocnmobileone.utils.extensions.showConfirmDialog
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showMessageDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.showTutorial
import com.garrebex.ocnmobileone.utils.extensions.makeLinks
import com.garrebex.ocnmobileone.utils.extensions.isAppInstalled
import com.garrebex.ocnmobileone.utils.extensions.showNoticeNotificationDialog
import com.garrebex.ocnmobileone.utils.views.calendarview.findErrorMsgConfig
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String
import com.garrebex.ocnmobileone.fcm.analytics.AnalyticsTracker
import com.garrebex.ocnmobileone.ui.dialog.checkpassworld.CheckPassWorldDialog
import com.garrebex.ocnmobileone.data.source.remote.api.response.ErrorMsgRemoteConfig
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentPersonalBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garrebex.ocnmobileone.data.source.local.entities.ChartItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.animation.Easing
import timber.log.Timber
import com.garrebex.ocnmobileone.ui.main.home.ads.OnBannerClickListener

/**
 * ホーム画面Fragment
 *
 * Injection goes through the generated Hilt_PersonalFragment base. Hilt also requires the hosting
 * activity to be an entry point; attaching to any other activity throws at runtime.
 */
@AndroidEntryPoint
class PersonalFragment : Hilt_PersonalFragment() {

    /**
     * Activity scoped, so this object outlives the view and is the very same instance as
     * mobileTabViewModel and baseViewModel below: all three use activityViewModels with the same
     * class and therefore the same ViewModelStore key. State flags written through one name, such
     * as isRefreshing or noticeState, are seen through the others.
     */
    internal val personalViewModel by activityViewModels<PersonalViewModel>()

    internal val trackingViewModel: TrackingViewModel by viewModels()
    internal val tutorialViewModel by viewModels<TutorialViewModel>()
    private val mainAppViewModel: MainViewModel by activityViewModels()
    private val homeViewModelLazy: MainViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so this fragment has to be hosted as a child fragment;
     * requireParentFragment throws IllegalStateException when it is added directly to an activity.
     * The first access has to come after attach, which holds for every caller because they all run
     * from onCreateView or later.
     */
    internal val homeViewModel: HomeViewModel by viewModels({ requireParentFragment() })
    private val mobileTabViewModel: PersonalViewModel by activityViewModels()
    private val baseViewModel: PersonalViewModel by activityViewModels()

    /**
     * Written by onNoticeChanged and updateNoticeUI. updateUsageSummary reads it to choose between
     * the real usage numbers and chart (true) and the dash placeholder (false), so usage text
     * depends on the notice flow having emitted.
     */
    private var hasNewNotice = false

    /**
     * Index of the banner page saved in onStop and restored without animation inside
     * updateBanners' posted block, so returning to the tab shows the same ad rather than the first
     * one.
     */
    private var bannerPosition = 0
    /**
     * The single pending auto-advance coroutine. restartAutoSlide cancels it before assigning a
     * new one, so at most one slide timer is active; onPause, onStop and onDestroyView cancel it,
     * and onResume restarts it only when it exists and is cancelled.
     */
    private var autoSlideJob: Job? = null
    private var isLoaded = false


    private val viewModel by viewModels<PersonalViewModel>()

    private val fragmentMainViewModel: MainViewModel by viewModels()
    private var bannerChartPosition = 0
    private var lastTimeMillis = 0L
    private var pendingTimeMillis: Long? = null
    private var isVisibleNotice: Boolean = false

    private val mainAppSharedViewModel: MainViewModel by activityViewModels()

    companion object {
        const val TEN_THOUSAND = 10000
        const val CODE_0001 = "0001"
        const val CODE_0002 = "0002"
        const val FORTUNE_URL_FORMAT = "https://www.goo.ne.jp/uranai/%s.html"
        const val CODE_20 = "20"
        const val CODE_M2009 = "M2009"
        const val CODE_M2008 = "M2008"
        const val SUCCESS_CODE = "000"
        const val MESSAGE_ID_M2009 = "M2009"
        const val MESSAGE_ID_M2008 = "M2008"
        const val CODE_000 = "000"
        const val DEFAULT_CODE = "0001"
        const val CODE_ONE = "0001"
        const val CODE_ZERO = "000"
        const val CODE_TYPE_FIRST = "0001"
        const val CODE_TYPE_SECOND = "0002"
        const val CODE_PREFIX = "20"

        const val SERVICE_CODE = "0001"

        /**
         * インスタンス生成
         * */
        fun newInstance(): PersonalFragment {
            return PersonalFragment()
        }

        private fun onTrackingChanged(relativeSelfCareFragment: PersonalFragment, event: PersonalEvent) {
            relativeSelfCareFragment.personalViewModel.isRefreshing = event.showArticles == true
            if (relativeSelfCareFragment.personalViewModel.isRefreshing) {
                relativeSelfCareFragment.loadArticles()
            } else {
                relativeSelfCareFragment.binding.layoutArticle1.visibility = View.GONE
                relativeSelfCareFragment.binding.layoutArticle2.visibility = View.GONE
                relativeSelfCareFragment.binding.layoutArticle3.visibility = View.GONE
                relativeSelfCareFragment.binding.layoutArticle4.visibility = View.GONE
            }
        }
    }

    // Remembers whether a new notice exists and lets HomeViewModel refresh
    private fun onNoticeChanged(noticeInfo: NoticeInfo) {
        hasNewNotice = noticeInfo.hasNewNotice()
        homeViewModel.refreshNotice()
    }

    /**
     * Created in setupAdsBanner. slideToNextAd, slideToPreviousAd and updateBanners read it, so
     * any of them called before setupAdsBanner throws UninitializedPropertyAccessException;
     * onCreateView therefore calls setupAdsBanner before updateBanners.
     */
    private lateinit var adsPagerAdapter: AdsPagerAdapter

    /**
     * elapsedRealtime at the last restartAutoSlide. onStop subtracts it from the current
     * elapsedRealtime to learn how long the current ad had already been on screen.
     */
    private var lastLoadTimeMillis: Long = 0
    /**
     * Milliseconds the current ad was shown before the fragment stopped. restartAutoSlide waits 10
     * 000 minus this value and then resets it to 0. Example: restart at 100 000 ms, stop at 104
     * 000 ms, so elapsedTime is 4 000 and the next restartAutoSlide waits 6 000 ms.
     */
    private var elapsedTime: Long = 0

    /**
     * Gates refreshData after a tutorial dismissal or a false showTutorial value; refreshData
     * itself clears it.
     */
    private var isBannerLoaded = false
    /**
     * Last appStartBeginTime seen by hasSessionChanged. It starts null, so the first call always
     * reports a change and stores the value.
     */
    private var lastPointId: Long? = null
    /**
     * Set by applyVisitPointState and cleared when updateContent handles the bonus prompt.
     */
    private var bonusPending = false

    /**
     * Assigned in onCreateView and never cleared, so it keeps pointing at the latest inflated
     * view; every helper in this class reads it and fails with
     * UninitializedPropertyAccessException if called before the first onCreateView.
     */
    lateinit var binding: FragmentPersonalBinding

    /**
     * Draws the current snapshot synchronously first, so the screen is filled before any flow
     * emits, and then registers three observers that redraw on every emission.
     */
    private fun observeViewModels() {

        updateErrorState(false)

        /**
         * Personal screen updating
         * -------------------------------------------------
         * */
        updateContent()
        // The launch only wraps observer registration; observe itself runs on the main thread and
        // the observers stop with the view lifecycle, not with this coroutine.
        lifecycleScope.launch {
            // A successful user result passes false and any other result, including null, passes
            // true; that boolean reaches updateVisitPointState as its isRefresh flag in the "000"
            // branch only.
            personalViewModel.getUserStateFlow().asLiveData().observe(viewLifecycleOwner) { user ->
                if (user?.isSuccess() == true) {
                    updateErrorState(false)
                } else {
                    updateErrorState(true)
                }
            }
            // Any payment state toggles the host loading indicator and re-renders the point and
            // account cards through updatePaymentInfo, which calls updateAllState.
            personalViewModel.getUiStateFlow().asLiveData().observe(viewLifecycleOwner) { payment ->
                if (payment.isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
                updatePaymentInfo()
            }

            // Each personal state emission redraws the point area with updateContent after
            // adjusting the host loading indicator.
            personalViewModel.getPersonalStateFlow().asLiveData().observe(viewLifecycleOwner) { user ->
                if (user.isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
                updateContent()
            }
        }

    }
    
    /**
     * Suspends on hasTargetCategory before touching the view. updateNoticeUI also writes
     * layoutNotice visibility, so whichever of the two runs last decides what is shown.
     */
    private fun observeNoticeVisibility() {
        lifecycleScope.launch {
            val hasTargetCategory = personalViewModel.hasTargetCategory()
            if (hasTargetCategory) {
                binding.layoutNotice.visibility = VISIBLE
            } else {
                binding.layoutNotice.visibility = GONE
            }
        }
    }

    /**
     * Asks for confirmation first; only a positive answer reaches resetAndReload, which resets the
     * host loading state and fetches visit points again.
     */
    private fun registerBackAction() {
        showConfirmDialog(
            childFragmentManager, getString(R.string.confirm_reload),
            { resetAndReload() }
        )
    }

    private fun updateContent() {
        
        // One snapshot drives the whole render. isShowBonus and isShowCalendar act as one-shot
        // requests: they are cleared on noticeState after use, so a later emission re-running this
        // method does not show the prompt or the sheet again.
        val state = personalViewModel.noticeState
        // An error hides the point layout; the dialog appears only when a calendar was requested,
        // and isAdded is checked because requireActivity throws on a detached fragment.
        if (state.error != null) {
            binding.layoutPoint.visibility = GONE
            if (isAdded && state.isShowCalendar) {
                requireActivity().supportFragmentManager.showErrorDialog(state.error)
            }
        }

        // The failure dialog needs a failure, either a pending calendar request or isRefreshing2,
        // and an attached fragment. The message text comes from the remote error configs and falls
        // back to an empty string when the configs or the key are missing.
        if (state.failure != null
            && (state.isShowCalendar || personalViewModel.isRefreshing2())
            && isAdded) {
            val error = state.pointResponse
            val exchange: String
            // Codes 101 and 102 pick the ID/password text, 800 the maintenance text, and any other
            // code, including a null response, the generic text.
            if (error?.code == "101" || error?.code == "102") {
                // ID/PW is incorrect
                exchange = OcnMobileOneApplication.getInstance()?.errorMsgConfigs
                    ?.let { findErrorMsgConfig(it, "error_vp_idpw") }?.text ?: ""
            } else if (error?.code == "800") {
                // Maintenance
                exchange = OcnMobileOneApplication.getInstance()?.errorMsgConfigs
                    ?.let { findErrorMsgConfig(it, "error_vp_maintenance") }?.text ?: ""
            } else  {
                // Any other code
                exchange = OcnMobileOneApplication.getInstance()?.errorMsgConfigs
                    ?.let { findErrorMsgConfig(it, "error_vp") }?.text ?: ""
            }
            // Remote config message followed by "(prefix_code)"
            val tag = String.format(
                "$exchange(%s)",
                state.errorCodePrefix + "_" + state.pointResponse?.code
            )
            // With errorCodePrefix "P" and response code "800" the dialog reads the maintenance
            // text followed by "(P_800)".
            requireActivity().supportFragmentManager.showErrorDialog(ErrorInfo(tag))
            
            // Cleared right after showing so the same failure is not announced again on the next
            // emission.
            personalViewModel.setNeedShowError(false)
        }
        // Only a response code of exactly "000" counts as success; any other code, or no response,
        // falls through to the branch below.
        if (state.pointResponse != null && state.pointResponse?.code == SUCCESS_CODE) {
            Timber.d("VVVVV===> 1")
            updatePointVisibility(false)
            // getPointDisplay returns a day count and a point string. A zero day count shows the
            // point string alone; otherwise the text is the "after" label, the day number, the
            // "day" label and the points, for example 3 days giving after + "3" + day + points.
            val (lastUsedDay, pointStr) = personalViewModel.getPointDisplay(requireContext(), state.pointResponse)
            val loginUserInfo = personalViewModel.settingsState.settingsError
            // A non-member, as reported by the settings state, never sees the point layout even
            // after a successful response.
            if (loginUserInfo?.data == MemberType.NON_MEMBER.value) {
                binding.layoutPoint.visibility = GONE
            } else {
                binding.layoutPoint.visibility = VISIBLE
            }
            if (lastUsedDay == 0) {
                binding.tvGetBonusPoint.text = pointStr
            } else {
                val afterText = getString(R.string.after)
                val dayText = getString(R.string.day)
                val displayText = "$afterText$lastUsedDay$dayText$pointStr"
                binding.tvGetBonusPoint.text = displayText
                // Marks the day number as a link span; its click listener does nothing, so only
                // the link appearance is applied.
                binding.tvGetBonusPoint.makeLinks(
                    Pair(lastUsedDay.toString(), View.OnClickListener { })
                )
            }
            // The notification check runs in a coroutine while the flags below are cleared
            // synchronously, so the prompt is requested only once even if the check is slow.
            if (state.isShowBonus) {
                lifecycleScope.launch {
                    val isNotificationPermissionGranted = personalViewModel.checkNotificationsEnabled()
                    // Compared with false explicitly: a null result does not prompt.
                    // launchWhenResumed holds the dialog until the fragment is resumed.
                    if (isNotificationPermissionGranted == false) {
                        lifecycleScope.launchWhenResumed {
                            requireContext().showNoticeNotificationDialog(
                                getString(R.string.notification_permission_message), null,
                                { _, _ -> openNotificationSettings() }, { _, _ -> })
                        }
                    }
                }
                personalViewModel.noticeState.isShowBonus = false
                bonusPending = false
            }
            // The bottom sheet's tag is still null before show, so the sheet is added untagged;
            // clearing isShowCalendar is what stops a repeat.
            if (state.isShowCalendar) {
                CalendarBottomSheet().also { bottomSheet ->
                    bottomSheet.show(childFragmentManager, bottomSheet.tag)
                }
                personalViewModel.noticeState.isShowCalendar = false
            }
        } else if (!state.isShowCalendar) {
            // No successful response and no pending calendar: the point layout and the visit point
            // count are hidden together.
            binding.layoutPoint.visibility = GONE
            updatePointVisibility(true)
        }
        // isHidePoint overrides everything above, even a successful response.
        if (state.isHidePoint) {
            binding.layoutPoint.visibility = GONE
            updatePointVisibility(true)
        }
    }


    /**
     * The boolean only matters in the "000" branch, where it is handed to updateVisitPointState as
     * isRefresh; the error branches ignore it.
     */
    private fun updateErrorState(onlySpecifyContract: Boolean = false) {
        val settingsState: PersonalDialogState = personalViewModel.settingsState
        val visitPointSettingsState = settingsState.errorMsg
        // An error message hides the content and shows it through showVpError, which also hides
        // the visit point count.
        if (visitPointSettingsState != null && this.isAdded) {
            binding.visitPointContentLayout.visibility = View.GONE
            showErrorMessage(visitPointSettingsState)
        }
        // The three error branches differ only in the config key used for the text and in which
        // failure handler the retry button opens; each also restarts loadVisitPoint(false).
        val settingsError: SettingsError? = settingsState.settingsError
        if (settingsError != null) {
            when (settingsError.errorCode) {
                "101", "102" -> {
                    // Only a logged-in state may raise the ID/password dialog, and only when the
                    // view model agrees after its own check; prepareIdPasswordDialog runs before
                    // the dialog is created.
                    if (settingsState.isLogin) {
                        lifecycleScope.launch {
                            if (personalViewModel.shouldShowIdPasswordDialog()) {
                                personalViewModel.prepareIdPasswordDialog()
                                CheckPassWorldDialog.newInstance(
                                    IdPasswordDialogAction(this@PersonalFragment)
                                ).show(childFragmentManager, CheckPassWorldDialog::class.java.simpleName)
                            }
                        }
                    }
                    binding.visitPointLoadingView.visibility = View.GONE
                    // error_api_value_code formats the config text and the error code together; a
                    // missing config yields an empty text part with the code still shown.
                    binding.visitPointErrorText.text = String.format(
                        getString(R.string.error_api_value_code),
                        OcnMobileOneApplication.getInstance()?.errorMsgConfigs?.let {
                            findErrorMsgConfig(it, "error_vp_idpw")
                        }?.text ?: "",
                        settingsError.errorCode
                    )
                    binding.visitPointErrorLayout.visibility = View.VISIBLE
                    this.updatePointVisibility(true)
                    binding.visitPointContentLayout.visibility = View.GONE
                    val fragment: PersonalFragment = this
                    // The listener captures this settingsState, so a retry tap reports the state
                    // as it was when the error was drawn, not any newer one.
                    binding.visitPointErrorButton.setOnClickListener {
                        this@PersonalFragment.showVisitPointFailureRetry(
                            fragment,
                            settingsState,
                            it
                        )
                    }
                    // A fresh load is started right away in the background, in addition to drawing
                    // the error.
                    lifecycleScope.launch { personalViewModel.loadVisitPoint(false) }
                }

                "000" -> {
                    // The member type string in data decides the card look; the error layout is
                    // hidden and the content shown afterwards.
                    updateVisitPointState(settingsError.data, onlySpecifyContract)
                    binding.visitPointErrorLayout.visibility = View.GONE
                    binding.visitPointContentLayout.visibility = View.VISIBLE
                }

                "800" -> {
                    binding.visitPointLoadingView.visibility = View.GONE
                    binding.visitPointErrorText.text = String.format(
                        getString(R.string.error_api_value_code),
                        OcnMobileOneApplication.getInstance()?.errorMsgConfigs?.let {
                            findErrorMsgConfig(it, "error_vp_maintenance")
                        }?.text ?: "",
                        settingsError.errorCode
                    )
                    binding.visitPointErrorLayout.visibility = View.VISIBLE
                    updatePointVisibility(true)
                    binding.visitPointContentLayout.visibility = View.GONE
                    val fragment: PersonalFragment = this
                    binding.visitPointErrorButton.setOnClickListener {
                        this@PersonalFragment.showVisitPointFailure(
                            fragment,
                            settingsState,
                            it
                        )
                    }
                    lifecycleScope.launch { personalViewModel.loadVisitPoint(false) }
                }

                else -> {
                    binding.visitPointLoadingView.visibility = View.GONE
                    binding.visitPointErrorText.text = String.format(
                        getString(R.string.error_api_value_code),
                        OcnMobileOneApplication.getInstance()?.errorMsgConfigs?.let {
                            findErrorMsgConfig(it, "error_vp")
                        }?.text ?: "",
                        settingsError.errorCode
                    )
                    binding.visitPointErrorLayout.visibility = View.VISIBLE
                    updatePointVisibility(true)
                    binding.visitPointContentLayout.visibility = View.GONE
                    val fragment: PersonalFragment = this
                    binding.visitPointErrorButton.setOnClickListener {
                        this@PersonalFragment.showVisitPointError(
                            settingsState,
                            it
                        )
                    }
                    lifecycleScope.launch { personalViewModel.loadVisitPoint(false) }
                }
            }
        }
        // Checked after the code switch, so a network error overrides whatever the switch drew and
        // shows the common message from Remote Config.
        if (settingsState.isNetworkError) {
            binding.visitPointErrorLayout.visibility = View.VISIBLE
            updatePointVisibility(true)
            binding.visitPointContentLayout.visibility = View.GONE
            binding.visitPointErrorText.text = Firebase.remoteConfig.getString("error_vp_common")
        }
    }

    /**
     * The boolean parameter is not read. The coroutine decides between the logout confirmation and
     * a plain reload based on the current line's chart setting.
     */
    private fun checkLoginStatus(onlySpecifyContract: Boolean = false) {
        lifecycleScope.launch {
            val accountEntries = personalViewModel.loadMenuItems()
            var accountEntriy: ChartItem? = null
            // With no current contract the entry stays null and the else branch reloads.
            val currentContract: LineInfo? =
                personalViewModel.currentContract()
            // A missing entry for the current line counts as checked, but unlike loadChartData
            // this default is not saved back.
            if (currentContract != null) {
                accountEntriy = accountEntries.find {
                    it.key == currentContract.lineNo
                } ?: ChartItem(currentContract.lineNo, true)
            }
            // A checked entry hands over to LogoutConfirmListener with true; the reload below does
            // not run in that case.
            if (accountEntriy != null && accountEntriy.isChecked) {
                LogoutConfirmListener(
                    this@PersonalFragment
                ).invoke(
                    true
                )
            } else {
                // Shows progress, rebuilds chart visibility and asks the home view model to
                // refresh.
                showProgressDialog(
                )
                reloadChartData()
                homeViewModel.refresh()
            }
        }
    }

    /**
     * Formats the failure message with errorMsg, an underscore and the settings error code;
     * errorMsg "X" with code "800" gives "X_800". Nothing is shown when the fragment is detached.
     */
    private fun showVisitPointFailure(
        fragment: PersonalFragment, visitPointResult: PersonalDialogState, view: View
    ) {
        if (fragment.isAdded) {
            val str = fragment.getString(R.string.fail_to_get_visit_point_msg)

            fragment.showMessageDialog(
                fragment.requireActivity(),
                message = String.format(
                    str,
                    (visitPointResult.errorMsg + "_" + visitPointResult.settingsError?.errorCode)
                )
            )
        }
    }

    /**
     * Mirrors the expand switch onto expandLayout; called by the switch listener and once during
     * observeToggleChanges.
     */
    private fun updateExpandLayoutVisibility() {
        if (binding.expandSwitch.isChecked) {
            binding.expandLayout.visibility = View.VISIBLE
        } else {
            binding.expandLayout.visibility = View.GONE
        }
    }

    /**
     * Produces the same message as showVisitPointFailure and is wired to the retry button in the
     * 101/102 branch.
     */
    private fun showVisitPointFailureRetry(
        fragment: PersonalFragment, visitPointResult: PersonalDialogState, view: View
    ) {
        if (fragment.isAdded) {
            val str = fragment.getString(R.string.fail_to_get_visit_point_msg)

            fragment.showMessageDialog(
                fragment.requireActivity(),
                message = String.format(
                    str,
                    (visitPointResult.errorMsg + "_" + visitPointResult.settingsError?.errorCode)
                )
            )
        }
    }

    /**
     * Maps a member type string to the button look, status text, click targets and history
     * visibility on the visit point card, and stores membership in the view model.
     * applyVisitPointState does the same job for a second set of views.
     */
    private fun updateVisitPointState(
        state: String,
        isRefresh: Boolean
    ) {
        when (state) {
            // A non-member gets a grey enabled button that opens the point guide, no history
            // section, and a stored visit point count of 0.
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
                lifecycleScope.launch {
                    personalViewModel.setIsMember(false)
                    personalViewModel.setVisitPointCount(0)
                }
            }

            MemberType.NOT_ACQUIRED.value -> {
                // Not yet acquired starts conditionalRefresh with the refresh flag and shows an
                // orange enabled button that opens the detail flow.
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
                // Acquired starts updateData and disables the button; history stays reachable.
                lifecycleScope.launch {
                    updateData(isRefresh, this@PersonalFragment)
                }

                binding.visitPointButton.setBackgroundResource(R.drawable.bg_cccccc_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231028)
                binding.visitPointStatus.text =
                    requireContext().getString(R.string.state_acquired_visit_point)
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
                // Any other value is drawn like the acquired state but starts no data refresh.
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

    /**
     * Unlike the two failure helpers, this one joins statusCode, not errorMsg, with the error
     * code; statusCode 500 and code "999" give "500_999".
     */
    private fun showVisitPointError(
        visitPointResult: PersonalDialogState,
        view: View
    ) {
        if (!this.isAdded) return
        val errCode = "${visitPointResult.statusCode}_${visitPointResult.settingsError?.errorCode}"
        this.requireActivity().showMessageDialog(
            message = String.format(this.getString(R.string.fail_to_get_visit_point_msg), errCode)
        )
    }

    private fun openPointGuideFromTracking(fragment: PersonalFragment, view: View) {
        // The event goes to both trackingViewModel and AnalyticsTracker; the context check only
        // skips the second when detached, but requireActivity below still throws in that case.
        fragment.trackingViewModel.trackEvent("訪問ポイント")
        fragment.context?.let { context ->
            AnalyticsTracker.logEvent("訪問ポイント")
        }
        fragment.requireActivity().openUrl(
            Firebase.remoteConfig.getString("url_ocn_pointguide")
        )
    }

    // Returns true when the application's session id differs from the last one seen.
    private fun hasSessionChanged(): Boolean {
        val currentSessionId = (requireContext().applicationContext as OcnMobileOneApplication).appStartBeginTime
        // Compared by value. If the start time has changed since the last call, it is stored and
        // true is returned, so each distinct start time reports a change only once.
        if (lastPointId != currentSessionId) {
            lastPointId = currentSessionId
            return true
        }
        return false
    }

    private fun openPointGuideFallback(fragment: PersonalFragment, view: View) {
        if (!fragment.isAdded) return
        // FirebaseRemoteConfig.getInstance() is the same default instance that
        // Firebase.remoteConfig returns elsewhere in this class.
        fragment.requireContext().openUrl(
            FirebaseRemoteConfig.getInstance()
                .getString("url_ocn_pointguide")
        )
    }

    private fun onShowTutorialChanged(fragment: PersonalFragment, showTutorial: Boolean) {
        // True hooks the dismiss listener onto the tutorial already on screen; false refreshes,
        // but only while isBannerLoaded is set.
        if (showTutorial) {
            fragment.showTutorialAfterDismiss()
        } else {
            if (fragment.isBannerLoaded) {
                fragment.refreshData()
            }
        }
    }

    private fun onVisitPointDetailClick(fragment: PersonalFragment, view: View) {
        fragment.trackingViewModel.trackEvent("訪問ポイント")
        fragment.context?.let { context ->
            AnalyticsTracker.logEvent("訪問ポイント")
        }
        // coroutineScope inside loadPersonalData keeps this coroutine alive until everything that
        // LoadPersonalDataCoroutine launches in the given scope finishes.
        fragment.lifecycleScope.launch {
            fragment.loadPersonalData(fragment)
        }
    }

    private fun onTutorialIndexChanged(fragment: PersonalFragment, step: Int?) {
        // The step argument is ignored; step 0 is checked every time.
        fragment.tutorialViewModel.checkStep(0)
    }

    private fun onPointHistoryClickNotAcquired(fragment: PersonalFragment, view: View) {
        // The three history handlers share this prologue (flag, two trackers) and differ only in
        // the reload they start: refreshAllData here, loadData for acquired, refreshSummary for
        // other states.
        fragment.personalViewModel.setHistoryRequested(true)
        fragment.trackingViewModel.trackEvent("ポイント進呈履歴")
        fragment.context?.let { context ->
            AnalyticsTracker.logEvent("ポイント進呈履歴")
        }
        if (fragment.isAdded) {
            fragment.lifecycleScope.launch {
                fragment.refreshAllData(fragment)
            }
        }
    }

    private fun refreshAfterUpdate(fragment: PersonalFragment, isUpdated: Boolean) {
        // The isUpdated argument is not read. Ads reload with the refresh flag, then chart and
        // notice visibility are re-evaluated.
        fragment.personalViewModel.loadAds(fragment.requireContext(), true)
        fragment.loadChartData()
        fragment.observeNoticeVisibility()
    }

    private fun onPointHistoryClickAcquired(fragment: PersonalFragment, view: View) {
        fragment.personalViewModel.setHistoryRequested(true)
        fragment.trackingViewModel.trackEvent("ポイント進呈履歴")
        fragment.context?.let { context ->
            AnalyticsTracker.logEvent("ポイント進呈履歴")
        }
        if (fragment.isAdded) {
            fragment.lifecycleScope.launch {
                fragment.loadData(fragment)
            }
        }
    }

    // Starts a fetch and hides the refresh indicator one second later.
    private fun scheduleRefresh(fragment: PersonalFragment) {
        // Starts a fetch as a separate coroutine.
        fragment.lifecycleScope.launch {
            fragment.fetch(fragment)
        }
        // The indicator is stopped by a plain main-thread timer, which is not tied to when the
        // fetch finishes or to the view lifecycle.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                fragment.stopRefreshing(fragment)
            },
            1000L
        )
    }

    private fun stopRefreshing(fragment: PersonalFragment) {
        fragment.binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun onPointHistoryClickDefault(fragment: PersonalFragment, view: View) {
        fragment.personalViewModel.setHistoryRequested(true)
        fragment.trackingViewModel.trackEvent("ポイント進呈履歴")
        fragment.context?.let { context ->
            AnalyticsTracker.logEvent("ポイント進呈履歴")
        }
        if (fragment.isAdded) {
            fragment.lifecycleScope.launch {
                fragment.refreshSummary(fragment)
            }
        }
    }


    /**
     * The value is ignored; every call shows the dimming overlay until the host's loading ends.
     */
    private fun onPointsUpdated(value: Boolean?) {
        showLoadingOverlay()
    }

    private fun applyVisitPointState(visitPoint: String) {
        // Set before any branch, so every visit point state marks a bonus as pending until
        // updateContent clears it.
        bonusPending = true
        when {
            // Drives visitPointStateText, memberOnlyLayout and visitPointLinkButton, while
            // updateVisitPointState drives visitPointStatus and pointHistoryLayout.
            visitPoint == MemberType.NON_MEMBER.value -> {
                // 非会員
                binding.visitPointButton.setBackgroundResource(R.drawable.bg_cccccc_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231028)
                binding.visitPointStateText.text = requireContext().getString(R.string.state_no_member_visit_point)
                binding.visitPointButton.setOnClickListener { onPointGuideClick(it) }
                binding.visitPointButton.isEnabled = true
                binding.memberOnlyLayout.visibility = View.GONE
                binding.visitPointLinkButton.setOnClickListener { onOcnPointGuideClick(it) }
                lifecycleScope.launch {
                    personalViewModel.setIsMember(false)
                    personalViewModel.setVisitPointCount(0)
                }
            }
            // Orange enabled button leads to the visit point dialog; the link button opens history
            // through refreshData.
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
                    personalViewModel.setIsMember(true)
                }
            }
            // A disabled button; history goes through fetchPersonalData.
            visitPoint == MemberType.ACQUIRED.value -> {
                // 会員 取得済み
                binding.visitPointButton.setBackgroundResource(R.drawable.bg_cccccc_with_corner_4_dp)
                binding.visitPointIcon.setImageResource(2131231028)
                binding.visitPointStateText.text = requireContext().getString(R.string.state_acquired_visit_point)
                binding.visitPointButton.isEnabled = false
                binding.memberOnlyLayout.visibility = View.VISIBLE
                binding.visitPointLinkButton.setOnClickListener { onHistoryShortcutClick(it) }
                lifecycleScope.launch {
                    personalViewModel.setIsMember(true)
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
                    personalViewModel.setIsMember(true)
                }
            }
        }
    }


    private fun onPointGuideClick(view: View) {
        trackingViewModel.trackEvent("訪問ポイント")
        context?.let {
            AnalyticsTracker.logEvent("訪問ポイント")
        }
        val url = Firebase.remoteConfig.getString("url_ocn_pointguide")
        requireActivity().openUrl(url)
    }


    /**
     * Checks whether a specific payment app package is installed: if so, the deeplink from Remote
     * Config is opened, otherwise the landing page URL is.
     */
    private fun openDpaymentLink() {
        val context = requireContext()

        if (context.isAppInstalled("com.nttdocomo.keitai.payment")) {
            val deeplink = Firebase.remoteConfig.getString("deeplink_dpayment")
            requireActivity().openUrl(deeplink)
        } else {
            val lpUrl = Firebase.remoteConfig.getString("url_dpayment_lp")
            requireActivity().openUrl(lpUrl)
        }
    }


    /**
     * Does nothing when detached; opens through the context rather than the activity.
     */
    private fun onOcnPointGuideClick(view: View) {
        if (isAdded) {
            val url = FirebaseRemoteConfig.getInstance().getString("url_ocn_pointguide")
            requireContext().openUrl(url)
        }
    }


    /**
     * リソース更新
     */
    private suspend fun refreshAll() {
        // Most steps below start their own coroutines, so refreshAll returns before their work
        // ends. The loading callback may be called from outside a coroutine, so each flag is
        // emitted in a new one.
        homeViewModel.refreshNotice(onLoadingStateChanged = { enabled ->
            lifecycleScope.launch { emitLoadingFlag(enabled) }
        })
        // The true argument is not read by checkLoginStatus.
        checkLoginStatus(true)
        personalViewModel.refreshPointStatus()

        lifecycleScope.launch {
            refreshAndScrollTop()
        }

        personalViewModel.loadAds(requireContext(), isRefreshing = true)
        // initPersonalViewModel runs on Dispatchers.IO.
        lifecycleScope.launch(Dispatchers.IO) {
            initPersonalViewModel()
        }
        // Without login the chart is drawn with slices 0 and 100, so the whole ring shows the
        // second colour.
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
        // Chart visibility is re-evaluated last, after the usage request has been started.
        loadChartData()

    }

    /**
     * 訪問ポイントボタン処理（未取得時）
     */
    private fun onAcquireVisitPointClick(view: View) {
        // Tracks the tap, then opens the visit point dialog through select, which skips a
        // duplicate dialog or a missing calendar.
        trackingViewModel.trackEvent("訪問ポイント")
        context?.let {
            AnalyticsTracker.logEvent("訪問ポイント")
        }
        lifecycleScope.launch {
            select(VP004Dialog.TAG)
        }
    }

    /**
     * 詳細表示の切替
     * スイッチの状態を反転し、詳細表示を更新する
     */
    private fun toggleSwitch() {
        // Setting isChecked also fires the listener from observeToggleChanges when the state
        // changes, so updateDetailVisibility runs through the listener as well as through the
        // direct call.
        binding.detailSwitch.isChecked = !binding.detailSwitch.isChecked
        updateDetailVisibility()
    }

    /**
     * 履歴ボタンクリック処理（未取得時）
     */
    private fun onHistoryButtonClick(view: View) {
        // Same prologue as the other history handlers; this one refreshes through refreshData once
        // attached.
        personalViewModel.setHistoryRequested(true)
        trackingViewModel.trackEvent("ポイント進呈履歴")
        context?.let {
            AnalyticsTracker.logEvent("ポイント進呈履歴")
        }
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
        // Reloads through fetchPersonalData.
        personalViewModel.setHistoryRequested(true)
        trackingViewModel.trackEvent("ポイント進呈履歴")
        context?.let {
            AnalyticsTracker.logEvent("ポイント進呈履歴")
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
        // Reloads through reloadPersonalData.
        personalViewModel.setHistoryRequested(true)
        trackingViewModel.trackEvent("ポイント進呈履歴")
        context?.let {
            AnalyticsTracker.logEvent("ポイント進呈履歴")
        }
        if (isAdded) {
            lifecycleScope.launch {
                reloadPersonalData()
            }
        }
    }

    private fun restartAutoSlide() {
        // Remembered so onStop can measure how long the current ad has been shown.
        lastLoadTimeMillis = SystemClock.elapsedRealtime()
        // Cancelling first keeps a single timer running, so repeated calls from taps, banner
        // updates or reloads never stack slides.
        autoSlideJob?.cancel()
        autoSlideJob = lifecycleScope.launch {
            // Example: elapsedTime 4 000 gives a 6 000 ms wait. If more than 10 000 ms had passed
            // the delta is negative, and delay returns at once.
            val delta = 10_000L - getTimestamp()
            // Reset right after use so only the first wait after a stop is shortened; later loops
            // wait the full 10 000 ms.
            setElapsedTime(0L)

            // delay only suspends; slideToNextAd runs back on the lifecycleScope main dispatcher
            // after withContext returns.
            withContext(Dispatchers.IO) {
                delay(delta)
            }
            // Advancing restarts the timer, so the carousel keeps looping until the job is
            // cancelled.
            slideToNextAd()
        }
    }

    private fun slideToNextAd() {
        val next = binding.adsViewPager.getCurrentItem() + 1
        // Wraps to the first page after the last: with 3 ads on page 2, next is 3, which exceeds
        // 2, so page 0. With no ads the target is 0.
        val target = if (next > adsPagerAdapter.itemCount - 1) 0 else next
        binding.adsViewPager.setCurrentItem(target, true)
        restartAutoSlide()
    }

    private fun slideToPreviousAd() {
        val prev = binding.adsViewPager.getCurrentItem() - 1
        // Wraps to the last page: with 3 ads on page 0, prev is -1, so page 2. A manual tap also
        // restarts the timer, so the new ad gets a full period.
        val target = if (prev < 0) adsPagerAdapter.itemCount - 1 else prev
        binding.adsViewPager.setCurrentItem(target, true)
        restartAutoSlide()
    }



    /*
    * チャート設定・データ取得・適用
    * */
    private fun loadChartData(){
        lifecycleScope.launch {
            // When the home view model asks to hide the chart, nothing else is loaded or saved.
            if(homeViewModel.shouldHideChart()){
                binding.layoutChart.visibility = View.GONE
                return@launch
            }
            // Loads the per-line chart settings; the list is mutable because a default entry may
            // be appended.
            val listMenu: ArrayList<ChartItem> = personalViewModel.loadMenuItems()
            val contract: LineInfo? = personalViewModel.currentContract()
            var shownItem: ChartItem? = null

            // The current line gets an entry marked checked when it has none, and the list is
            // saved below either way, so the default is persisted on first load.
            contract?.let { current ->
                shownItem = listMenu.firstOrNull {
                    it.key == current.lineNo
                }
                if (shownItem == null) {
                    shownItem = ChartItem(
                        current.lineNo,
                        true
                    )
                    listMenu.add(shownItem!!)
                }
            }
            personalViewModel.saveItems(listMenu)

            // Visible only if a line exists, the SIM has not been received, and the line's entry
            // is checked; every other combination hides the chart.
            val lineExist = mobileTabViewModel.loadLineContractState()
            val simReceived = mobileTabViewModel.loadContractState()

            if(lineExist && !simReceived && shownItem != null && shownItem!!.isChecked){
                binding.layoutChart.visibility = View.VISIBLE
                // shownItem!! is needed because a captured var cannot be smart-cast inside the
                // lambda; it was non-null when the condition passed.
                binding.ivCloseChart.setOnSafeClick {
                    //フラグメント生成
                    val typeSelectFragment = ShowHideCapacityDialog(
                        this@PersonalFragment,
                        shownItem!!,
                        listMenu
                    )
                    typeSelectFragment.invoke(
                    )
                }
            } else {
                binding.layoutChart.visibility = View.GONE
            }
        }
    }
    /*
    * ベースモデル設定・データ適用
    * */
    private fun drawUsageChart(base: Float, currentUsage: Float) {
        val refillEntries = ArrayList<PieEntry>()

        // The first slice is base and the second currentUsage, coloured buttercup and viking in
        // that order. drawUsageChart(remaining, used) therefore shows remaining in buttercup.
        refillEntries.add(PieEntry(base, ""))
        refillEntries.add(PieEntry(currentUsage, ""))

        val lineDataFree = PieDataSet(refillEntries, "")
        val colorsChoice = ArrayList<Int>()
        colorsChoice.add(
            ContextCompat.getColor(
                requireContext(),
                R.color.buttercup
            )
        )
        colorsChoice.add(
            ContextCompat.getColor(
                requireContext(),
                R.color.viking
            )
        )

        // Labels are empty and values are not drawn, so the percent formatter does not change what
        // is visible.
        lineDataFree.setColors(colorsChoice)

        binding.pieChart.data = PieData(
            lineDataFree
        ).let {
            it.setValueFormatter(
                PercentFormatter()
            )
            it.setDrawValues(
                false
            )
            it
        }
        // invalidate redraws with the new data without replaying the setupChart animation.
        binding.pieChart.invalidate()
    }

    /*
    * 表示用ステータスにより表示を切り替え
    * 残容量表示
    * */
    private fun updateUsageSummary(summary: HomeSummary?) {
        // Returns without touching anything, including the saving mode switch, until contractInfo
        // is known.
        val info: ContractInfo = homeViewModel.contractInfo ?: return

        // Without a new notice the dash placeholder is shown; otherwise the real numbers and a
        // chart of remaining versus used, each defaulting to 0.
        if (!hasNewNotice) {
            showPlaceholderUsage(summary)
        } else {
            setUsageText(summary)
            drawUsageChart(summary?.remaining()?.toFloat() ?: 0f, summary?.used()?.toDouble()?.toFloat() ?: 0f)
        }

        // The switch mirrors the summary's saving mode, and detail visibility is re-synced after
        // it.
        binding.switchSaveMode.isChecked = summary?.isSaveMode() as Boolean
        updateDetailVisibility()

        // Prepaid contracts hide both the saving mode label and its layout.
        if(info.isPrepaid()){binding.tvSavingMode.gone();binding.layoutSavemode.gone()}
        // Home screen widgets are told to refresh after each summary update.
        activity?.let { it.notifyAllWidgetsUpdate(); }
    }

    /**
     * Wires the fixed link buttons once per view; each handler tracks an event and opens a URL
     * from Remote Config, except the settings button, which navigates.
     */
    private fun setClickListeners() {
        binding.btnDpointDiscount.setOnClickListener{ onDpointClick(this,it) }//Dポイントへ
        binding.btnPointGuide.setOnClickListener{ onPointGuideClick2(this,it) }
        binding.btnOcnTop.setOnClickListener{ onOcnTopClick(it) }
        binding.btnDpoint.setOnClickListener{ onDpointClick2(it) }
        binding.btnDButton.setOnClickListener{ onDButtonClick(it) }
        binding.btnDaccount.setOnClickListener{ onDaccountClick(it) }
        binding.btnHomeSetting.setOnClickListener { onHomeSettingClick(it) }
    }
    /*
    * 利用量表示
    * */
    private fun setUsageText(summary: HomeSummary?) {
        // The MB branch rounds to whole numbers: used 350.4 of 1000 shows "350", "/ 1000MB" and
        // percent 35.
        if (summary?.isMbUnit() == true) {
            binding.tvUsedAmount.text = summary.used().roundToInt().toString()
            binding.tvUsedUnit.text = context?.resources?.getString(R.string.mb)
            binding.tvUsedUnit.visibility = View.VISIBLE
            val baseToShow = summary.total().roundToInt()
            binding.tvTotalAmount.text =
                "/ ${baseToShow}${context?.resources?.getString(R.string.mb)}"
            // The rounded total is tested, so a total of 0.4 MB shows "-" instead of dividing by a
            // near-zero value.
            if (summary.total().roundToInt() == 0) {
                binding.tvUsagePercent.text = "-"
            } else {
                val memoryUsedPercentage =
                    summary.used().toDouble() /
                            summary.total().toFloat()
                binding.tvUsagePercent.text = (memoryUsedPercentage*100).roundToInt().toString()
            }
        } else {
            // The GB branch uses two decimals; a null summary shows "0", "/ 0GB" and "-".
            binding.tvUsedAmount.text = summary?.used()?.let { it.toFixed2String() } ?: "0"
            binding.tvUsedUnit.text = context?.resources?.getString(R.string.gb)
            binding.tvUsedUnit.visibility = View.VISIBLE
            binding.tvTotalAmount.text =
                "/ ${summary?.total()?.let { it.toFixed2String() } ?: "0"}${context?.resources?.getString(R.string.gb)}"
            if (summary!=null) {
                // A total of zero or less shows "-"; used 1.5 of 3.0 shows 50.
                if (summary.total() <= 0.0f) {
                    binding.tvUsagePercent.text = "-"
                } else {
                    val memoryUsedPercentage = summary.used().toDouble() /
                            summary.total().toFloat()
                    binding.tvUsagePercent.text = (memoryUsedPercentage*100).roundToInt().toString()

                }
            } else {
                binding.tvUsagePercent.text = "-"
            }
        }
    }
    /*
    * 残容量表示 未取得
    * */
    private fun showPlaceholderUsage(summary: HomeSummary?) {
        // The percent always becomes a dash; a null summary takes the GB branch.
        binding.tvUsagePercent.text = "-"
        if (summary?.isMbUnit() == true) {
            binding.tvUsedAmount.text = String.format(
                getString(R.string.init_plan_schedule_dash),
                context?.resources?.getString(R.string.mb)
            )
            // INVISIBLE rather than GONE keeps the unit's space so the dashed amount stays in
            // place.
            binding.tvUsedUnit.visibility = View.INVISIBLE
            binding.tvTotalAmount.text = String.format(
                "/ " + getString(R.string.init_plan_schedule_dash),
                context?.resources?.getString(R.string.mb)
            )
        } else {
            binding.tvUsedAmount.text = String.format(
                getString(R.string.init_plan_schedule_dash),
                context?.resources?.getString(R.string.gb)
            )
            binding.tvUsedUnit.visibility = View.INVISIBLE
            binding.tvTotalAmount.text = String.format(
                "/ " + getString(R.string.init_plan_schedule_dash),
                context?.resources?.getString(R.string.gb)
            )
        }
    }

    /**
     * Tracks the tap, then opens the URL from Remote Config.
     */
    private fun onDpointClick(fragment: PersonalFragment, view: View){
        fragment.trackingViewModel.trackEvent(
            "OCN料金につかう")
        val url = Firebase.remoteConfig.getString("url_dpoint_waribiki")
        fragment.requireActivity().openUrl(url)
    }

    /**
     * Tracks the tap, then opens the point guide URL from Remote Config.
     */
    private fun onPointGuideClick2(fragment: PersonalFragment, view: View){
        fragment.trackingViewModel.trackEvent(
            "訪問ポイントとは")
        val url = Firebase.remoteConfig.getString("url_ocn_pointguide")
        fragment.requireActivity().openUrl(url)
    }


    // Binds two to five article cards; any other count hides all cards.
    private fun fetchArticles() {
        lifecycleScope.launch {
            val articles = arrayListOf<NewsItem>()
            // Reads from the fragment-scoped viewModel, a separate PersonalViewModel instance from
            // the activity-scoped personalViewModel used by loadArticles.
            articles.addAll(viewModel.fetchNewsItems())
            when (articles.size) {
                // Two articles fill only the top row; cards 3 to 5 are hidden and keep whatever
                // they were last bound to.
                2 -> {
                    binding.topRow.visibility = View.VISIBLE
                    binding.constraintArticle3.visibility = View.GONE
                    binding.constraintArticle4.visibility = View.GONE
                    binding.constraintArticle5.visibility = View.GONE
                    // An image URL is passed only when photoFlag is "1", otherwise an empty
                    // string; the top row uses the rectangle image and the default rectangle
                    // loader.
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[0].photoFlag == "1") articles[0].photos?.rectangleUrl.toString() else "",
                        binding.ivLeftPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleLeft.text = articles[0].title
                    // Articles found by isInSavedNBans get the hint colour, the rest the normal
                    // text colour.
                    if (viewModel.isInSavedNBans(articles[0].id)) {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    // The badge shows only when highlightFlag is "1".
                    binding.badgeLeft.visibility =
                        if (articles[0].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionLeft.text = articles[0].summary
                    binding.subtitleLeft.text = articles[0].subtitle
                    // Each card captures its own article, and openNewsDetail looks the URL up
                    // again by id.
                    binding.constraintLeftArticle.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[0].id,
                            articles[0].title,
                            articles[0].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[1].photoFlag == "1") articles[1].photos?.rectangleUrl.toString() else "",
                        binding.ivRightPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleRight.text = articles[1].title
                    if (viewModel.isInSavedNBans(articles[1].id)) {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeRight.visibility =
                        if (articles[1].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionRight.text = articles[1].summary
                    binding.subtitleRight.text = articles[1].subtitle
                    binding.constraintRightArticle.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[1].id,
                            articles[1].title,
                            articles[1].apiClass,
                        )
                    }
                }

                // Three articles add card 3, which uses the square image and loader.
                3 -> {
                    binding.topRow.visibility = View.VISIBLE
                    binding.constraintArticle3.visibility = View.VISIBLE
                    binding.constraintArticle4.visibility = View.GONE
                    binding.constraintArticle5.visibility = View.GONE
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[0].photoFlag == "1") articles[0].photos?.rectangleUrl.toString() else "",
                        binding.ivLeftPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleLeft.text = articles[0].title
                    if (viewModel.isInSavedNBans(articles[0].id)) {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeLeft.visibility =
                        if (articles[0].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionLeft.text = articles[0].summary
                    binding.subtitleLeft.text = articles[0].subtitle
                    binding.constraintLeftArticle.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[0].id,
                            articles[0].title,
                            articles[0].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[1].photoFlag == "1") articles[1].photos?.rectangleUrl.toString() else "",
                        binding.ivRightPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleRight.text = articles[1].title
                    if (viewModel.isInSavedNBans(articles[1].id)) {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeRight.visibility =
                        if (articles[1].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionRight.text = articles[1].summary
                    binding.subtitleRight.text = articles[1].subtitle
                    binding.constraintRightArticle.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[1].id,
                            articles[1].title,
                            articles[1].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[2].photoFlag == "1") articles[2].photos?.squareUrl.toString() else "",
                        binding.ivPhoto3,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.titlePhoto3.text = articles[2].title
                    if (viewModel.isInSavedNBans(articles[2].id)) {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge3.visibility =
                        if (articles[2].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description3.text = articles[2].summary
                    binding.subtitle3.text = articles[2].subtitle
                    binding.constraintArticle3.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[2].id,
                            articles[2].title,
                            articles[2].apiClass,
                        )
                    }
                }

                // Four articles show cards 3 and 4; card 5 stays hidden.
                4 -> {
                    binding.topRow.visibility = View.VISIBLE
                    binding.constraintArticle3.visibility = View.VISIBLE
                    binding.constraintArticle4.visibility = View.VISIBLE
                    binding.constraintArticle5.visibility = View.GONE
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[0].photoFlag == "1") articles[0].photos?.rectangleUrl.toString() else "",
                        binding.ivLeftPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleLeft.text = articles[0].title
                    if (viewModel.isInSavedNBans(articles[0].id)) {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeLeft.visibility =
                        if (articles[0].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionLeft.text = articles[0].summary
                    binding.subtitleLeft.text = articles[0].subtitle
                    binding.constraintLeftArticle.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[0].id,
                            articles[0].title,
                            articles[0].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[1].photoFlag == "1") articles[1].photos?.rectangleUrl.toString() else "",
                        binding.ivRightPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleRight.text = articles[1].title
                    if (viewModel.isInSavedNBans(articles[1].id)) {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeRight.visibility =
                        if (articles[1].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionRight.text = articles[1].summary
                    binding.subtitleRight.text = articles[1].subtitle
                    binding.constraintRightArticle.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[1].id,
                            articles[1].title,
                            articles[1].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[2].photoFlag == "1") articles[2].photos?.squareUrl.toString() else "",
                        binding.ivPhoto3,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.titlePhoto3.text = articles[2].title
                    if (viewModel.isInSavedNBans(articles[2].id)) {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge3.visibility =
                        if (articles[2].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description3.text = articles[2].summary
                    binding.subtitle3.text = articles[2].subtitle
                    binding.constraintArticle3.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[2].id,
                            articles[2].title,
                            articles[2].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[3].photoFlag == "1") articles[3].photos?.squareUrl.toString() else "",
                        binding.ivPhoto4,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.title4.text = articles[3].title
                    if (viewModel.isInSavedNBans(articles[3].id)) {
                        binding.title4.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.title4.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge4.visibility =
                        if (articles[3].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description4.text = articles[3].summary
                    binding.subtitle4.text = articles[3].subtitle
                    binding.constraintArticle4.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[3].id,
                            articles[3].title,
                            articles[3].apiClass,
                        )
                    }
                }

                // Five articles fill every card.
                5 -> {
                    binding.topRow.visibility = View.VISIBLE
                    binding.constraintArticle3.visibility = View.VISIBLE
                    binding.constraintArticle4.visibility = View.VISIBLE
                    binding.constraintArticle5.visibility = View.VISIBLE
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[0].photoFlag == "1") articles[0].photos?.rectangleUrl.toString() else "",
                        binding.ivLeftPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleLeft.text = articles[0].title
                    if (viewModel.isInSavedNBans(articles[0].id)) {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleLeft.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeLeft.visibility =
                        if (articles[0].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionLeft.text = articles[0].summary
                    binding.subtitleLeft.text = articles[0].subtitle
                    binding.constraintLeftArticle.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[0].id,
                            articles[0].title,
                            articles[0].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[1].photoFlag == "1") articles[1].photos?.rectangleUrl.toString() else "",
                        binding.ivRightPhoto,
                        loadingImageId = R.drawable.loading_rectangle_default
                    )
                    binding.titleRight.text = articles[1].title
                    if (viewModel.isInSavedNBans(articles[1].id)) {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titleRight.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badgeRight.visibility =
                        if (articles[1].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.descriptionRight.text = articles[1].summary
                    binding.subtitleRight.text = articles[1].subtitle
                    binding.constraintRightArticle.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[1].id,
                            articles[1].title,
                            articles[1].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[2].photoFlag == "1") articles[2].photos?.squareUrl.toString() else "",
                        binding.ivPhoto3,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.titlePhoto3.text = articles[2].title
                    if (viewModel.isInSavedNBans(articles[2].id)) {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.titlePhoto3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge3.visibility =
                        if (articles[2].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description3.text = articles[2].summary
                    binding.subtitle3.text = articles[2].subtitle
                    binding.constraintArticle3.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[2].id,
                            articles[2].title,
                            articles[2].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[3].photoFlag == "1") articles[3].photos?.squareUrl.toString() else "",
                        binding.ivPhoto4,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.title4.text = articles[3].title
                    if (viewModel.isInSavedNBans(articles[3].id)) {
                        binding.title4.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.title4.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge4.visibility =
                        if (articles[3].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description4.text = articles[3].summary
                    binding.subtitle4.text = articles[3].subtitle
                    binding.constraintArticle4.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[3].id,
                            articles[3].title,
                            articles[3].apiClass,
                        )
                    }
                    GlideUtils().loadImage(
                        requireContext(),
                        if (articles[4].photoFlag == "1") articles[4].photos?.squareUrl.toString() else "",
                        binding.ivPhoto5,
                        loadingImageId = R.drawable.loading_square_default
                    )
                    binding.title5.text = articles[4].title
                    if (viewModel.isInSavedNBans(articles[4].id)) {
                        binding.title5.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hint_text_color
                            )
                        )
                    } else {
                        binding.title5.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_color
                            )
                        )
                    }
                    binding.badge5.visibility =
                        if (articles[4].highlightFlag == "1") View.VISIBLE else View.GONE
                    binding.description5.text = articles[4].summary
                    binding.subtitle5.text = articles[4].subtitle
                    binding.constraintArticle5.setOnSafeClick {
                        openNewsDetail(
                            this@PersonalFragment,
                            articles[4].id,
                            articles[4].title,
                            articles[4].apiClass,
                        )
                    }
                }

                else -> {
                    // Zero, one, or more than five articles hide the top row and all three cards.
                    binding.topRow.visibility = View.GONE
                    binding.constraintArticle3.visibility = View.GONE
                    binding.constraintArticle4.visibility = View.GONE
                    binding.constraintArticle5.visibility = View.GONE
                }
            }

        }
    }



    private fun showLoadingOverlay() {
        // Shows the overlay, dims the scroll content to 40 % and starts the host loading; the end
        // action restores both once loading ends. A host that is not a BaseActivity gets neither.
        runWithOverlay(startAction = {
            binding.overlayView.visibility = View.VISIBLE
            binding.svpg.alpha = 0.4f
            (activity as? BaseActivity)?.showLoading()
        }, endAction = {
            binding.overlayView.visibility = View.GONE
            binding.svpg.alpha = 1f
        })
    }

    private fun showTutorialOverlay() {
        // Spotlights cvDpoint with its message in llReceivePoint, using margins and corner radius
        // from dimension resources. The result is cast with as, which throws if a non-null result
        // is not a TutorialFragment.
        val tutorialFragment = activity?.showTutorial(
            stepId = 0,
            targetView = binding.cvDpoint,
            restrictiveView = binding.cvDpoint,
            shapeView = binding.cvDpoint,
            messageContainerView = binding.llReceivePoint,
            topMargin = requireContext().dpToPx(R.dimen._7dp),
            bottomMargin = requireContext().dpToPx(R.dimen._7dp),
            leftMargin = requireContext().dpToPx(R.dimen._7dp),
            rightMargin = requireContext().dpToPx(R.dimen._15dp),
            cornerRadius = requireContext().dpToPx(R.dimen._10dp),
            pageIndexValue = if (binding.cvDpoint.isSelected) 2131231074 else 2131231071,
            pageTypeValue = 5
        ) as TutorialFragment?
        tutorialFragment?.dismissListener = (object : TutorialDismissCallback {
            // Completing step 0 comes before the optional refresh, which runs only while
            // isBannerLoaded is set.
            override fun onDismiss() {
                tutorialViewModel.completeStep(0)
                if (isBannerLoaded) {
                    refreshData()
                }
            }
        })
    }

    private fun showTutorialAfterDismiss() {
        // Requires a MainActivity host, since the cast throws otherwise. Only a tutorial already
        // on screen gets the listener; without one nothing is attached.
        val tutorialFragment =
            (requireActivity() as MainActivity).findFragment { it is TutorialFragment } as TutorialFragment?
        tutorialFragment?.dismissListener = (object : TutorialDismissCallback {
            override fun onDismiss() {
                // Waits 200 ms, then launchWhenStarted suspends until the fragment is at least
                // started before rechecking step 0.
                Handler(Looper.getMainLooper()).postDelayed({
                    lifecycleScope.launchWhenStarted {
                        tutorialViewModel.checkStep(0)
                    }
                }, 200)
            }
        })
    }

    private fun setupAdsBanner() {
        // The adapter owns the click behaviour: one fixed banner title routes to openDpaymentLink,
        // any other opens its contentUrl, or an empty string when absent. Each click is tracked
        // with the banner title.
        adsPagerAdapter = AdsPagerAdapter(
            requireContext(),
            object : OnBannerClickListener {
                override fun onClickBanner(banner: Banner) {
                    if (banner?.title == "d払いアプリ") {
                        openDpaymentLink()
                    } else {
                        requireContext().openUrl(banner?.contentUrl.orEmpty())
                    }

                    val eventName = "バナー広告"
                    val aiTrackingParams = mapOf("ad_banner_title" to banner?.title)
                    trackingViewModel.trackEvent(eventName, aiTrackingParams)

                }
            }
        )

        // The adapter also serves as the page transformer.
        binding.vpBanner.apply {
            adapter = adsPagerAdapter
            setPageTransformer(adsPagerAdapter)
        }

        // Manual arrows reuse the auto-slide functions, so a tap also restarts the timer.
        binding.tvAdPrev.setOnClickListener { slideToPreviousAd() }
        binding.tvAdNext.setOnClickListener { slideToNextAd() }

        // Every emission of this flow redraws banners from adsState.
        personalViewModel.uiStateFlow2.asLiveData()
            .observe(viewLifecycleOwner) { updateBanners() }
    }

    private fun refreshData() {
        // Cleared before the child fragments are removed and visit points are fetched again.
        isBannerLoaded = false
        // Runs once the fragment is at least started; fetchVisitPoints below does not wait for it.
        lifecycleScope.launchWhenStarted {
            clearChildFragments(childFragmentManager)
        }
        personalViewModel.fetchVisitPoints()
    }

    private fun renderState() {
        val state = personalViewModel.settingsState

        // Fields are handled in a fixed order, and a common error at the end overrides the visit
        // point views drawn before it.
        state.errorResId?.let {
            requireActivity().showMessageDialog(message = getString(it))
        }

        state.newsItem?.let {
            binding.llReceivePoint.visibility = View.GONE
            showErrorMessage(it.text)
            // The news text is shown first, and the news is dismissed in the view model 200 ms
            // later, once the message is on screen.
            binding.llReceivePoint.postDelayed({ personalViewModel.dismissNews() }, 200)
        }

        state.visitPointError?.let { errorInfo ->
            when (errorInfo.code) {
                "000" -> {
                    // Code "000" draws the acquired state directly, whatever the member data is.
                    applyVisitPointState(MemberType.ACQUIRED.value)
                    binding.noConnectionView.visibility = View.GONE
                    binding.llReceivePoint.visibility = View.VISIBLE
                }
                "800" -> showVisitError(errorInfo, "error_vp_maintenance")
                "101", "102" -> showVisitError(errorInfo, "error_vp_idpw")
                else -> showVisitError(errorInfo, "error_vp")
            }
        }

        // Overrides any earlier branch with the common Remote Config message and hides the count
        // and the receive area.
        if (state.isCommonError()) {
            binding.noConnectionView.visibility = View.VISIBLE
            updatePointVisibility(true)
            binding.llReceivePoint.visibility = View.GONE
            binding.tvNetworkErrorMessage.text = Firebase.remoteConfig.getString("error_vp_common")
        }
    }

    private fun showVisitError(errorInfo: ErrorInfo, configKey: String) {
        // Shows the config text for the given key with the error code, an empty text when config
        // is missing, then swaps the receive area for the error view.
        binding.tvNetworkErrorMessage.text = String.format(
            getString(R.string.error_api_value_code),
            OcnMobileOneApplication.getInstance()?.errorMsgConfigs?.let { findErrorMsgConfig(it, configKey) }?.text ?: "",
            errorInfo.code
        )
        binding.noConnectionView.visibility = View.VISIBLE
        updatePointVisibility(true)
        binding.llReceivePoint.visibility = View.GONE
    }

    private fun onHomeSettingClick(view: View){
        trackingViewModel.trackEvent("ホーム画面の表示設定_ホーム")
        // findNavController throws if the view is not inside a navigation host.
        Navigation.findNavController(view).navigate(R.id.nav_home_setting)
    }

    private fun onDaccountClick(view: View){
        requireActivity().openUrl(Firebase.remoteConfig.getString(
            "url_daccount_home"))
        refreshPersonal()
        // The flag survives leaving the app; onResume reads it on return, runs the follow-up check
        // once and clears it.
        OcnMobileOneApplication.getInstance()?.redirectToDaccount = true
    }

    private fun onDButtonClick(view: View) {
        trackingViewModel.trackEvent("d払い")
        openDpaymentLink()
    }

    private fun onDpointClick2(view: View) {
        trackingViewModel.trackEvent("dポイント")
        requireActivity().openUrl(Firebase.remoteConfig.getString("deeplink_dpoint"))
    }

    private fun onOcnTopClick(view: View) {
        trackingViewModel.trackEvent("OCNトップ")
        requireActivity().openUrl(Firebase.remoteConfig.getString("url_ocntop_home"))
    }


    private fun showVpError(message: String?) {
        binding.layoutVpError.visibility = View.VISIBLE
        // Passing true hides the visit point count and resets it to "0"; a null message falls back
        // to the common Remote Config text.
        bind(true)
        binding.tvVpError.text = message ?: Firebase.remoteConfig.getString("error_vp_common")
    }

    private fun setupViews() {
        // Switch listeners are attached and synced before the section visibility below is decided.
        observeToggleChanges()

        lifecycleScope.launch {
            // Only an explicit true shows the news section; false or null hides it.
            val hasPendingWeather = personalViewModel.hasPendingWeather()
            if (hasPendingWeather == true) {
                binding.layoutGooNews.visibility = View.VISIBLE
            } else {
                binding.layoutGooNews.visibility = View.GONE
            }
        }

        // Tracks the close tap, but hides the section only after the user confirms.
        binding.ivCloseGooNews.setOnSafeClick {
            trackingViewModel.trackEvent("ニュース_非表示")

            val title = getString(R.string.hide_news)
            showConfirmDialog(childFragmentManager, title) {
                binding.layoutGooNews.visibility = View.GONE
            }
        }

        // personalViewModel.isRefreshing is the article flag written by onTrackingChanged, not the
        // swipe state exposed by this class's isRefreshing property.
        if (personalViewModel.isRefreshing) {
            loadArticles()
        } else {
            binding.layoutArticle1.visibility = View.GONE
            binding.layoutArticle2.visibility = View.GONE
            binding.layoutArticle3.visibility = View.GONE
            binding.layoutArticle4.visibility = View.GONE
        }

        // Each emission may load or hide the article rows through onTrackingChanged.
        personalViewModel.getUiState2().asLiveData().observe(viewLifecycleOwner) { event ->
            onTrackingChanged(this, event)
        }

        // The news list URL is read before the isAdded check; the tracking and the web view happen
        // only when attached.
        binding.tvNewsList.setOnSafeClick {
            val url  = Firebase.remoteConfig.getString("webview_news_top")
            if(isAdded) {
                trackingViewModel.trackEvent("ニュース_一覧")

                requireActivity().openWebView(getString(R.string.news_goo), url)
            }
        }

    }

    private fun observeViewModels2() {
        // Draws the current coupon state at once, then again on every emission.
        updateAllState()
        lifecycleScope.launch {
            personalViewModel.getUiState().asLiveData().observe(viewLifecycleOwner) { state ->

                Timber.d("VVVVV===> 2")

                updateAllState()

                // Result code "20" in the error header unselects the linked mark.
                if(state.errorHeader?.rsltCd == "20"){
                    updateAccountStatusView(true)
                }
            }

            // Shows or hides the host loading indicator to match the flow.
            personalViewModel.getLoadingState().asLiveData().observe(viewLifecycleOwner) { visible ->
                showLoading(visible)
            }
        }
    }

    private fun updateAllState() {
        val couponData = personalViewModel.getCouponState()
        // Later steps overwrite views set by earlier ones when several fields are present; a
        // failed point read wins last.
        couponData.pointExchangeResponse?.let {
            showPointInfo(it)
        }

        couponData.errorHeader?.let {
            showAccountStatus(it)
        }

        // An error message forces the generic account view, then replaces its message text with
        // this one.
        couponData.errorMessage?.let {
            showAccountStatus(null)
            binding.tvPointMessage.text = it
        }

        if (couponData.isPointFailed) {
            showPointFailure()
        }

        // Step 0 of the tutorial is rechecked on every redraw.
        tutorialViewModel.checkStep(0)
    }

    private fun bind(isShow: Boolean = false) {
        // True hides the count and sets it to "0"; false shows it with the last unread count, or 0
        // when no notice info has arrived.
        if (isShow) {
            binding.layoutVpCount.visibility = View.GONE
            binding.viewVpCountDivider.visibility = View.GONE
            binding.tvVpCount.text = "0"
        } else {
            binding.layoutVpCount.visibility = View.VISIBLE
            binding.viewVpCountDivider.visibility = View.VISIBLE
            binding.tvVpCount.text = (lastNoticeInfo?.unreadCount ?: 0).toString()

        }
    }

    private fun showPointInfo(result: PointExchangeResponse) {
        // Success swaps the error layout for the detail layout before the linked styling is
        // applied.
        setupAmountError(false)

        binding.viewPointLinked.isSelected = true
        binding.tvAccountStatus.text = getString(R.string.linked_account_text_title)
        binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.viking))
        binding.tvAccountStatus.setBackgroundResource(R.drawable.bg_rslt_cd_0)
        // An empty update time is shown when procDt is missing.
        binding.tvUpdateTime.text = result.commonHeader?.procDt.let {
            it?.let { it1 ->
                personalViewModel.formatUpdateTime( it1)
            }
        }.orEmpty()
        // The value views change only when a first point info exists; otherwise they keep their
        // previous state.
        if (result.getFirstPointInfo() != null) {
            binding.tvPointValue.visibility = View.VISIBLE
            binding.tvPointUnit.visibility = View.VISIBLE
            binding.tvPointMessage.visibility = View.GONE
            binding.tvPointValue.text = personalViewModel.formatAmount(
                result.getFirstPointInfo()?.point
            )
        }
    }

    private fun showPointFailure() {
        setupAmountError(true)
        binding.tvAccountStatus.text = "-"
        binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.dove_gray))
        binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.edt_error_bg))
        binding.tvPointValue.visibility = View.GONE
        binding.tvPointUnit.visibility = View.GONE
        binding.tvPointMessage.visibility = View.VISIBLE
        binding.tvPointMessage.text = getString(R.string.get_point_fail_1)
        // A fixed update time text replaces the real time on failure.
        binding.tvUpdateTime.text = "ー 更新"
    }

    /**
     * All paths show the error layout, hide the value views and end by setting the update time
     * from the header, or an empty text when the header is null.
     */
    private fun showAccountStatus(l: CommonHeader?) {
        setupAmountError(true)

        // Only result code "20" looks at msgId; any other header, or none, takes the generic
        // account message.
        if (l?.rsltCd == "20" ) {
            val resultCode = l.msgId
            if(resultCode == "M2008") {
                binding.tvAccountStatus.text = "-"
                binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.dove_gray))
                binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.edt_error_bg))
                binding.tvPointValue.visibility = View.GONE
                binding.tvPointUnit.visibility = View.GONE
                binding.tvPointMessage.visibility = View.VISIBLE
                // The unlinked label and background set here replace the dash and error background
                // set just above.
                binding.tvAccountStatus.text = getString(R.string.un_linked_account_text_title)
                binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_alto))
                binding.tvPointMessage.text = OcnMobileOneApplication.getInstance()
                    ?.errorMsgConfigs?.let { findErrorMsgConfig(it, "error_oa_daccount_incomplete")?.text}  + "(${l.msgId})"

            } else  if(resultCode == "M2009") {
                // M2009 shows the unlinked label with the unlinked message and the message id in
                // brackets.
                binding.tvAccountStatus.text = getString(R.string.un_linked_account_text_title)
                binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.dove_gray))
                binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_alto))
                val message = OcnMobileOneApplication.getInstance()
                    ?.errorMsgConfigs?.let { findErrorMsgConfig(it, "error_oa_daccount_unlinked")?.text }  + "(${l.msgId})"
                binding.tvPointMessage.text = message
                binding.tvPointValue.text = "-"

                binding.tvPointValue.visibility = View.GONE
                binding.tvPointUnit.visibility = View.GONE
                binding.tvPointMessage.visibility = View.VISIBLE
            } else {
                // Any other message id under "20" gets the generic account error.
                binding.tvAccountStatus.text = "-"
                binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.dove_gray))
                binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.edt_error_bg))
                binding.tvPointValue.visibility = View.GONE
                binding.tvPointUnit.visibility = View.GONE
                binding.tvPointMessage.visibility = View.VISIBLE
                binding.tvPointMessage.text = OcnMobileOneApplication.getInstance()
                    ?.errorMsgConfigs?.let { findErrorMsgConfig(it, "error_oa_daccount")?.text }  + "(${l.msgId})"
            }
        } else {
            // Same look as the generic case above, for a missing header or any result code other
            // than "20".
            binding.tvAccountStatus.text = "-"
            binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.dove_gray))
            binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.edt_error_bg))
            binding.tvPointValue.visibility = View.GONE
            binding.tvPointUnit.visibility = View.GONE
            binding.tvPointMessage.visibility = View.VISIBLE
            binding.tvPointMessage.text = OcnMobileOneApplication.getInstance()
                ?.errorMsgConfigs?.let { findErrorMsgConfig(it, "error_oa_daccount")?.text } + "(${l?.msgId})"
        }
        binding.tvUpdateTime.text = l?.procDt?.let { personalViewModel.formatUpdateTime(it) }.orEmpty()
    }

    /**
     * True shows the error layout and hides both detail views; false does the reverse.
     */
    private fun setupAmountError(isShow: Boolean) {
        if (isShow) {
            binding.layoutPointError.visibility = View.VISIBLE
            binding.layoutPointDetail.visibility = View.GONE
            binding.groupPointInfo.visibility = View.GONE
        } else {
            binding.layoutPointError.visibility = View.GONE
            binding.layoutPointDetail.visibility = View.VISIBLE
            binding.groupPointInfo.visibility = View.VISIBLE
        }
    }

    private fun updateBanners() {
        val state = personalViewModel.adsState
        val bannergroup = state.bannerGroup

        // A missing banner group gives a null list to the adapter.
        val banners: List<Banner>? = if(bannergroup != null) {
            bannergroup.adsList
        } else {
            null
        }

        // setBanners
        adsPagerAdapter.submitList(banners)

        // Posted so visibility and page restore run after the new list has been handed to the
        // pager.
        binding.adsPager.post {

            if(state.error != null){
                binding.layoutAds.visibility = View.GONE
            }

            // This check decides visibility on its own: only a present group with a non-empty list
            // shows the ads, which makes the error check above redundant for the final result.
            if(state.bannerGroup != null && banners?.isNotEmpty() == true){
                binding.layoutAds.visibility = View.VISIBLE
            } else {
                binding.layoutAds.visibility = View.GONE
            }
            // Restores the page saved in onStop without animation.
            binding.adsPager.setCurrentItem(bannerPosition, false)
            binding.viewAdsLeft.visibility = View.VISIBLE
            binding.viewAdsRight.visibility = View.VISIBLE
        }

        // Every banner update restarts the timer, using any elapsedTime left over from onStop.
        restartAutoSlide()
    }



    /**
     * メンバーシップ料金チャートの初期化・データバインド
     */
    private fun setupChart() {
        binding.pieChart.apply {

            setNoDataText("")
            setUsePercentValues(true)
            // The transparent circle has alpha 0, so only the 70 % hole is visible; touches,
            // description and legend are off.
            setTransparentCircleRadius(61f)
            setTransparentCircleAlpha(0)
            setTouchEnabled(false)
            description.isEnabled = false
            legend.isEnabled = false
            setHoleRadius(70f)
            // グラフの描画
            animateY(1400, Easing.EaseInOutQuad)
        }

        // A loading state shows the host's loading; an error hides it, shows a dialog when
        // attached and draws placeholders; data triggers chart and usage reloads and a widget
        // refresh.
        homeViewModel.memberType.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            if (state.isLoading) {
                (requireActivity() as MainActivity).showLoading()
            }
            if (state.error != null) {
                (requireActivity() as MainActivity).hideLoading()
                if (isAdded) {
                    childFragmentManager.showErrorDialog(state.error!!) { }
                }
                onHomeLoadFailed()
            }
            if (state.data != null) {
                bindHomeData()
                OcnMobileOneApplication.getInstance()?.refreshMainState()
                bindUsageData()
                activity?.notifyAllWidgetsUpdate()
            }
        }
        homeViewModel.noticeInfo.asLiveData().observe(viewLifecycleOwner) { noticeInfo ->
            updateNoticeUI(noticeInfo)
        }
        // Holds the latest summary data; only non-null data reaches updateUsageSummary.
        var chartData: HomeSummary? = null
        homeViewModel.homeSummary.asLiveData().observe(viewLifecycleOwner) { homeSummary ->
            chartData = homeSummary.data
            chartData?.let {
                updateUsageSummary(it)
            }
        }

        // Through baseViewModel, the same instance as personalViewModel. Every non-loading
        // emission without error reloads home and personal data, so each such emission starts new
        // requests.
        baseViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { newState ->
            if (newState == null) return@observe
            if (newState.hasError != null) {
                // エラー時は使用量を未取得表示にする
                binding.tvRemaining.text = "-"
                binding.tvUsed.text = "-"
                binding.tvCapacity.text = "/ -GB"
            } else if (!newState.isLoading) {
                hideProgress()
                homeViewModel.load()
                loadPersonalData()
            }
        }

        binding.switchOnOff.applyTint()
        // The on/off switch asks for confirmation before toggling saving mode; savingModeSwitch in
        // observeToggleChanges toggles without asking.
        binding.switchOnOff.setOnClickListener {
            showConfirmDialog(childFragmentManager, getString(R.string.confirm_saving_mode)) { SummaryModeToggleAction(this)() }
        }
    }

    /**
     * An EventBus subscriber, so it is called only between the register in onStart and the
     * unregister in onStop. It may run on the poster's thread, but all view work goes through
     * lifecycleScope on the main dispatcher.
     */
    @Subscribe
    fun OnNBanSwitch(event: NBanSwitchEvent) {
        lifecycleScope.launch {
            val settings = personalViewModel.loadMenuItems()
            val contract = personalViewModel.currentContract()
            var setting: ChartItem? = null
            if (contract != null) {
                // As in loadChartData, the current line gets a checked entry when missing, and the
                // list is saved either way.
                setting = settings.firstOrNull { it.key == contract.lineNo }
                if (setting == null) {
                    // 選択中の回線の設定が無ければ有効状態で追加する
                    setting = ChartItem(contract.lineNo, true)
                    settings.add(setting)
                }
            }
            personalViewModel.saveItems(settings)
            val isAvailable = mobileTabViewModel.canShowNBan()
            val isDismissed = mobileTabViewModel.isNBanDismissed()
            // The panel needs availability, no dismissal and a checked entry for the current line.
            if (isAvailable && !isDismissed && setting?.isChecked == true) {
                binding.nBanLayout.visibility = View.VISIBLE
            } else {
                binding.nBanLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Public entry point that delegates a full refresh to the view model.
     */
    fun refreshPersonalData() {
        personalViewModel.refresh()
    }

    fun fetchNodeData(nodeName: String) {
        lifecycleScope.launch {
            if (isAdded) {
                // Requests node data only while attached and only when a token exists; the result
                // callback does nothing.
                personalViewModel.getAccessToken()?.let { token ->
                    personalViewModel.requestNodeData(nodeName, token) { }
                }
            }
        }
    }

    /**
     * View が生成された後にデータを取得
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewBinding の設定
        binding = FragmentPersonalBinding.inflate(inflater, container, false)

        // binding was just inflated; from here on every setup step relies on it.
        binding.tvPomPoint.text = personalViewModel.getPomPoint()
        // Must run before updateBanners below, which reads adsPagerAdapter.
        setupAdsBanner()
        setClickListeners()

        // 画面の通信データを取得
        observeViewModels2()
        // Both observer groups draw their current state synchronously before the flows emit.
        observeViewModels()
        setupViews()
        // Draws whatever banners are already in adsState and starts the auto-slide timer.
        updateBanners()

        // A true tutorial event shows the visit point step and stores the tutorial_2 id as the
        // current index.
        tutorialViewModel.events.asLiveData().observe(viewLifecycleOwner) {
            if (it == true) {
                setState()
                tutorialIndex.value = R.id.tutorial_2
            }
        }

        // Shows the visit point step whenever the stored index is the tutorial_2 id; null is
        // ignored.
        tutorialIndex.asLiveData()
            .observe(viewLifecycleOwner) {
                if (it == null) return@observe
                if (it == R.id.tutorial_2) {
                    setState()
                }
            }

        // Every reload completion resets the slide timer to a full period, but only while
        // attached.
        personalViewModel.isReloadDone.observe(viewLifecycleOwner) { isDone ->
            if (!isAdded) return@observe
            resetAutoSlide()
        }

        binding.swipeRefresh.setColorSchemeResources(R.color.pull_to_refresh)
        // Pull to refresh hands over to onRefreshEvent, which also stops the indicator a second
        // later.
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshEvent()
        }

        // 更新ボタン
        binding.ivReload.setOnSafeClick {
            // 更新ボタンのアニメーションを再生する。
            ReloadAnimation(this)()
            // リロードボタン押下時の処理
            lifecycleScope.launch {
                // Starts the reload after the reload animation has been triggered.
                personalViewModel.reloadPersonal()
            }
        }
        observeEvent()
        // Each transition to online reloads home data; offline values are ignored.
        personalViewModel.connectionRepository.isConnected().asLiveData().observe(viewLifecycleOwner, Observer<Boolean> { isOnline ->
            if (isOnline == true) {
                homeViewModel.load()
            }
        })
        // Chart setup registers the remaining observers last.
        setupChart()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the slide so its coroutine no longer touches the destroyed view.
        autoSlideJob?.cancel()
    }

    override fun onPause() {
        super.onPause()

        // Paused fragments do not slide; onResume restarts the timer because the job is now
        // cancelled.
        autoSlideJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // Logged in loads home data; otherwise the tab scrolls to the top and draws the empty
        // chart.
        lifecycleScope.launch {
            if (personalViewModel.isLoginStateEnabled()) {
                // ログイン済の場合はホームをロード
                homeViewModel.load()
            } else {
                adjustScroll(0f, 100f)
            }
            // Replays the chart's 1400 ms entry animation on each resume.
            redrawChart()
            // 自動スライドが止まっていれば再開する
            autoSlideJob?.let { job ->
                if (job.isCancelled)
                    // A cancelled job is replaced with a fresh full-period timer; when no job
                    // exists yet, updateBanners starts one.
                    resetAutoSlide()
            }
        }
        // The tutorial step is checked on every resume.
        tutorialViewModel.checkStep(0)
        // D-account
        if (OcnMobileOneApplication.getInstance()?.redirectToDaccount == true) {
            // The check itself runs in a coroutine, but the flag is cleared right away, so a
            // second resume will not repeat it.
            lifecycleScope.launch {
                if (personalViewModel.hasDAccountWo()) {
                    Timber.d("without d-account===>call OA005")
                    personalViewModel.enqueueOA005()
                }
            }
            OcnMobileOneApplication.getInstance()?.redirectToDaccount = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so OnNBanSwitch receives events only while
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregisters first, then freezes the slide state for the next start.
        EventBus.getDefault().unregister(this)
        autoSlideJob?.cancel()
        // Saves the page and the time already spent on it; see elapsedTime for a worked example.
        bannerPosition = binding.adsPager.currentItem
        elapsedTime = SystemClock.elapsedRealtime() - lastLoadTimeMillis
    }

    override fun getTitle(): String? = null

    override fun applyDetailStyle() {
    }

    override fun restoreMainStyle() {
    }

    // ========== Members the merged pieces call ==========
    /**
     * The tutorial step shown now (the step's id), null while none is.
     */
    private val tutorialIndex = MutableStateFlow<Int?>(null)

    /**
     * Latest notice info from updateNoticeUI; bind reads its unread count.
     */
    private var lastNoticeInfo: NoticeInfo? = null

    /**
     * Whether a pull to refresh is running.
     */
    internal val isRefreshing: Boolean get() = binding.swipeRefresh.isRefreshing

    /**
     * Reads this month's visit points again.
     */
    internal fun reloadPoints() {
        // The same fetch as refreshPoints, but with isPullRefresh false instead of the refresh
        // flag.
        personalViewModel.fetchVisitPoints(isPullRefresh = false)
    }

    /**
     * Reads this month's visit points again and opens the point calendar with them.
     */
    internal fun refreshPoints() {
        personalViewModel.fetchVisitPoints(isRefresh = true)
    }

    /**
     * Fire-and-forget version for callers outside a coroutine; its work is tied to lifecycleScope.
     */
    internal fun loadPersonalData() {
        lifecycleScope.launch { LoadPersonalDataCoroutine(this@PersonalFragment).invoke(this) }
    }

    /**
     * coroutineScope makes the caller wait until every coroutine launched in the passed scope has
     * finished.
     */
    private suspend fun loadPersonalData(fragment: PersonalFragment) = coroutineScope {
        LoadPersonalDataCoroutine(fragment).invoke(this)
    }

    /**
     * Like loadPersonalData, waits for everything that ConditionalRefreshCoroutine launches, with
     * the refresh flag passed through.
     */
    private suspend fun conditionalRefresh(refresh: Boolean, fragment: PersonalFragment) = coroutineScope {
        ConditionalRefreshCoroutine(refresh, fragment).invoke(this)
    }

    /**
     * Delegates to updateDataCoroutine on the given fragment with the manual refresh flag.
     */
    private suspend fun updateData(isManualRefresh: Boolean, fragment: PersonalFragment) {
        fragment.updateDataCoroutine(isManualRefresh)
    }

    private suspend fun refreshAllData(fragment: PersonalFragment) = coroutineScope {
        RefreshAllDataCoroutine(fragment).invoke(this)
    }

    /**
     * Delegates to loadDataCoroutine on the given fragment.
     */
    private suspend fun loadData(fragment: PersonalFragment) {
        fragment.loadDataCoroutine()
    }

    /**
     * Delegates to fetchCoroutine; scheduleRefresh launches it in the background.
     */
    private suspend fun fetch(fragment: PersonalFragment) {
        fragment.fetchCoroutine()
    }

    /**
     * Waits for everything that RefreshSummaryCoroutine launches.
     */
    private suspend fun refreshSummary(fragment: PersonalFragment) = coroutineScope {
        RefreshSummaryCoroutine(fragment).invoke(this)
    }

    /**
     * Used by refreshAll's loading callback, which launches one coroutine per flag change.
     */
    private suspend fun emitLoadingFlag(enabled: Boolean) {
        EmitLoadingFlagCoroutine(this, enabled).invoke()
    }

    /**
     * Reads the news again and goes back to the top of the tab.
     */
    private suspend fun refreshAndScrollTop() {
        RefreshAndScrollTopCoroutine(this).invoke()
        // Checked again after the suspend, because the view may be gone by then.
        if (isAdded) binding.svpg.smoothScrollTo(0, 0)
    }

    /**
     * refreshAll calls this on Dispatchers.IO.
     */
    private suspend fun initPersonalViewModel() {
        InitPersonalViewModelCoroutine(this).invoke()
    }

    private suspend fun fetchPersonalData() {
        FetchPersonalDataCoroutine(this).invoke()
    }

    private suspend fun reloadPersonalData() {
        ReloadPersonalDataCoroutine(this).invoke()
    }

    /**
     * Fire-and-forget; onDaccountClick calls it right after opening the external URL.
     */
    private fun refreshPersonal() {
        lifecycleScope.launch { initCoroutine() }
    }

    /**
     * Resets the host's loading state and reads the visit points again.
     */
    private fun resetAndReload() {
        // The reset runs synchronously; the refresh follows in a coroutine.
        ResetAndReloadAction(this).invoke()
        lifecycleScope.launch { refreshDataCoroutine() }
    }

    /**
     * Pull to refresh: everything is read again, and the indicator stops a second later.
     */
    private fun onRefreshEvent() {
        // reloadCoroutine finishes before refreshAll starts; both run in one coroutine.
        lifecycleScope.launch {
            reloadCoroutine()
            refreshAll()
        }
        // Runs at once, in parallel with the coroutine above, starting another fetch and the
        // one-second stop timer.
        scheduleRefresh(this)
    }

    /**
     * Opens the dialog with this tag: the visit point dialog with this month's calendar, once.
     */
    private fun select(tag: String) {
        // Skips when detached or when a dialog with the same tag is already shown, so repeated
        // taps open one dialog.
        if (!isAdded || childFragmentManager.findFragmentByTag(tag) != null) return
        // Without a calendar response nothing opens.
        val calendar = personalViewModel.noticeState.response ?: return
        // Only the visit point dialog tag is handled; any other tag does nothing.
        if (tag == VP004Dialog.TAG) {
            VP004Dialog.newInstance(calendar).show(childFragmentManager, tag)
        }
    }

    /**
     * Mirrors the detail switch onto expandLayout, the same view updateExpandLayoutVisibility
     * drives from the expand switch.
     */
    private fun updateDetailVisibility() {
        binding.expandLayout.visibility = if (binding.detailSwitch.isChecked) View.VISIBLE else View.GONE
    }

    /**
     * The time the ad slide had run before it stopped.
     */
    private fun getTimestamp(): Long = elapsedTime

    /**
     * Only restartAutoSlide and resetAutoSlide call this with 0; onStop writes the field directly.
     */
    private fun setElapsedTime(time: Long) {
        elapsedTime = time
    }

    /**
     * Rebuilds chart visibility and settings the same way loadChartData does.
     */
    private fun reloadChartData() {
        loadChartData()
    }

    /**
     * Drops any saved elapsed time so the next ad waits the full 10 000 ms.
     */
    private fun resetAutoSlide() {
        setElapsedTime(0L)
        restartAutoSlide()
    }

    /**
     * Listeners first, then one initial sync so the layouts match the restored switch states.
     */
    private fun observeToggleChanges() {
        binding.expandSwitch.setOnCheckedChangeListener { _, _ -> updateExpandLayoutVisibility() }
        binding.detailSwitch.setOnCheckedChangeListener { _, _ -> updateDetailVisibility() }
        // Toggles saving mode at once, without the confirmation used by switchOnOff.
        binding.savingModeSwitch.setOnClickListener { SummaryModeToggleAction(this)() }
        updateExpandLayoutVisibility()
        updateDetailVisibility()
    }

    /**
     * An unlinked d account (status "20") greys out the linked mark.
     */
    private fun updateAccountStatusView(unlinked: Boolean) {
        // A selected mark means linked; passing true clears it.
        binding.viewPointLinked.isSelected = !unlinked
    }

    /**
     * Dashes out remaining and used, then the GB placeholder, since a null summary takes that
     * branch.
     */
    private fun onHomeLoadFailed() {
        binding.tvRemaining.text = "-"
        binding.tvUsed.text = "-"
        showPlaceholderUsage(null)
    }

    /**
     * Data arrival only re-evaluates chart visibility here; usage is requested separately.
     */
    private fun bindHomeData() {
        loadChartData()
    }

    /**
     * Requests usage; the result comes back through the homeSummary observer.
     */
    private fun bindUsageData() {
        homeViewModel.fetchUsageData()
    }

    /**
     * Stores the info for bind, then updates both notice flags from the same hasNewNotice result.
     */
    private fun updateNoticeUI(noticeInfo: NoticeInfo) {
        lastNoticeInfo = noticeInfo
        hasNewNotice = noticeInfo.hasNewNotice()
        isVisibleNotice = noticeInfo.hasNewNotice()
        binding.layoutNotice.visibility = if (isVisibleNotice) View.VISIBLE else View.GONE
        // The count is shown only when there is a new notice, because bind hides it on true.
        bind(!hasNewNotice)
    }

    /**
     * Shows the tutorial step of the visit point card.
     */
    private fun setState() {
        // Skipped while detached, since the overlay reads resources through requireContext.
        if (isAdded) showTutorialOverlay()
    }

    /**
     * The saving mode switch's result: the usage is read again, or the error is shown.
     */
    private fun observeEvent() {
        homeViewModel.saveModeResult.asLiveData().observe(viewLifecycleOwner) { result ->
            if (result.loading) showLoading() else hideLoading()
            // Success requests usage again; an error arrives as a string resource id and is shown
            // in the visit point error area.
            if (result.success == true) homeViewModel.fetchUsageData()
            result.error?.let { showVpError(getString(it)) }
        }
    }

    /**
     * Goes back to the top and draws the usage chart with these two slices.
     */
    private fun adjustScroll(base: Float, currentUsage: Float) {
        // Jumps to the top without animation, unlike the smooth scroll after a refresh.
        binding.svpg.scrollTo(0, 0)
        drawUsageChart(base, currentUsage)
    }

    /**
     * Animation only; chart data stays as it is.
     */
    private fun redrawChart() {
        binding.pieChart.animateY(1400, Easing.EaseInOutQuad)
    }

    private fun showLoading(visible: Boolean = true) {
        // Nothing happens when the host is not a BaseActivity.
        val host = activity as? BaseActivity ?: return
        if (visible) host.showLoading() else host.hideLoading()
    }

    /**
     * Safe cast, so a host of another type is simply ignored.
     */
    private fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    /**
     * True hides the visit point count, false shows it.
     */
    private fun updatePointVisibility(hide: Boolean) {
        // Forwards to bind, where true hides the count and false shows it.
        bind(hide)
    }

    /**
     * Routes to showVpError, which also hides the count.
     */
    private fun showErrorMessage(message: String?) {
        showVpError(message)
    }

    /**
     * The news rows (up to four titles, each opening its article) and the photo cards.
     */
    private fun loadArticles() {
        // Fetches the list once and returns without touching views if the fragment detached
        // meanwhile.
        lifecycleScope.launch {
            val news = personalViewModel.fetchNewsItems()
            if (!isAdded) return@launch
            val rows = listOf(binding.layoutArticle1, binding.layoutArticle2, binding.layoutArticle3, binding.layoutArticle4)
            val texts = listOf(binding.newsText1, binding.newsText2, binding.newsText3, binding.newsText4)
            val handlers = listOf(
                FirstNewsClickHandler(this@PersonalFragment, news),
                SecondNewsClickHandler(this@PersonalFragment, news),
                ThirdNewsClickHandler(this@PersonalFragment, news),
                FourthNewsClickHandler(this@PersonalFragment, news)
            )
            // Row i shows article i when it exists; with two articles rows 1 and 2 are visible and
            // rows 3 and 4 hidden.
            rows.forEachIndexed { index, row ->
                val item = news.getOrNull(index)
                row.visibility = if (item != null) View.VISIBLE else View.GONE
                if (item != null) {
                    texts[index].text = item.title
                    texts[index].setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (personalViewModel.isInSavedNBans(item.id)) R.color.hint_text_color else R.color.text_color
                        )
                    )
                    // Each row calls its own handler, built with the same fetched list.
                    row.setOnSafeClick { handlers[index]() }
                }
            }
        }
        // The photo cards load in parallel, without waiting for the rows above.
        fetchArticles()
    }

    /**
     * Payment changes redraw the whole coupon and account area.
     */
    private fun updatePaymentInfo() {
        updateAllState()
    }

    private fun openNotificationSettings() {
        // Opens the system notification settings page for this app's package.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        startActivity(intent)
    }

    /**
     * Marks the article read and opens its page.
     */
    private fun openNewsDetail(fragment: PersonalFragment, id: String?, title: String?, apiClass: String?) {
        // The article is marked read before tracking and lookup, so its title turns to the hint
        // colour on the next bind.
        fragment.lifecycleScope.launch {
            fragment.personalViewModel.markNewsRead(id)
            fragment.trackingViewModel.trackEvent("ニュース_詳細", mapOf("api_class" to apiClass))
            // The URL comes from a fresh list lookup by id; if the id is no longer listed or has
            // no URL, nothing opens.
            val article = fragment.personalViewModel.fetchNewsItems().firstOrNull { it.id == id }
            val url = article?.url
            // A null title falls back to the default news title string.
            if (fragment.isAdded && url != null) {
                fragment.requireActivity().openWebView(title ?: fragment.getString(R.string.news_goo), url)
            }
        }
    }

    /**
     * Runs startAction now and endAction once the host's loading has ended.
     */
    private fun runWithOverlay(startAction: () -> Unit, endAction: () -> Unit) {
        // Without a BaseActivity host neither action runs.
        val host = activity as? BaseActivity ?: return
        startAction()
        lifecycleScope.launch {
            // Suspends until the host loading flow yields false.
            host.loadingFlow().first { !it }
            // Checked after the suspend, so the overlay is not restored on a detached fragment.
            if (isAdded) endAction()
        }
    }
}
