package com.garrebex.ocnmobileone.ui.personal

import adapter.AdsPagerAdapter
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.MemberType
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.BaseViewModel
import com.garrebex.ocnmobileone.ui.dpoint.CalendarBottomSheet
import com.garrebex.ocnmobileone.ui.main.MainAppViewModel
import com.garrebex.ocnmobileone.ui.main.home.HomeViewModel
import com.garrebex.ocnmobileone.ui.main.home.NoticeInfo
import com.garrebex.ocnmobileone.ui.main.mobile.MobileTabViewModel
import com.garrebex.ocnmobileone.ui.tutorial.TutorialViewModel
import com.garrebex.ocnmobileone.utils.ErrorInfo
import com.garrebex.ocnmobileone.utils.extensions.hideLoading
import com.garrebex.ocnmobileone.utils.extensions.setTextLink
import com.garrebex.ocnmobileone.utils.extensions.showConfirmDialog
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showLoading
import com.garrebex.ocnmobileone.utils.views.calendarview.findErrorMsgConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPersonalBinding
import kotlinx.coroutines.j2_2
import kotlinx.coroutines.launch
import timber.log.b_2

@AndroidEntryPoint
class PersonalFragment : Hilt_PersonalFragment() {

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity.
     */
    private val personalViewModel by activityViewModels<PersonalViewModel>()

    private val trackingViewModel: TrackingViewModel by viewModels()
    private val tutorialViewModel by viewModels<TutorialViewModel>()
    private val mainAppViewModel: MainAppViewModel by viewModels()
    private val homeViewModelLazy: MainAppViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so it is shared with its other children.
     * requireParentFragment throws if there is no parent.
     */
    private val homeViewModel: HomeViewModel by viewModels({ requireParentFragment() })
    private val mobileTabViewModel: MobileTabViewModel by viewModels({ requireParentFragment() })
    private val baseViewModel: BaseViewModel by activityViewModels()

    private var hasNewNotice = false

    private var bannerPosition = 0
    private var autoSlideJob: j2_2? = null

    companion object {
        const val TEN_THOUSAND = 10000
        const val CODE_0001 = "0001"
        const val CODE_0002 = "0002"
        const val FORTUNE_URL_FORMAT = "https://www.goo.ne.jp/uranai/%s.html"
        const val CODE_20 = "20"
        const val CODE_M2009 = "M2009"
        const val CODE_M2008 = "M2008"
        const val SUCCESS_CODE = "000"

        fun newInstance(): PersonalFragment {
            return PersonalFragment()
        }
    }

    // Remembers whether a new notice exists and lets HomeViewModel refresh
    private fun onNoticeChanged(noticeInfo: NoticeInfo) {
        hasNewNotice = noticeInfo.hasNewNotice()
        homeViewModel.refreshNotice()
    }

    private lateinit var adsPagerAdapter: AdsPagerAdapter

    private var lastLoadTimeMillis: Long = 0
    private var elapsedTime: Long = 0

    private var isBannerLoaded = false
    private var lastPointId: Long? = null
    private var bonusPending = false

    lateinit var binding: FragmentPersonalBinding

    private fun observeViewModels() {

        updateErrorState(false)

        /**
         * Personal screen updating
         * -------------------------------------------------
         * */
        updateContent()
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        lifecycleScope.launch {
            personalViewModel.getUserStateFlow().asLiveData().observe(viewLifecycleOwner) { user ->
                if (user?.isSuccess() == true) {
                    updateErrorState(false)
                } else {
                    updateErrorState(true)
                }
            }
            personalViewModel.getUiStateFlow().asLiveData().observe(viewLifecycleOwner) { payment ->
                if (payment.isLoading()) {
                    showLoading()
                } else {
                    hideLoading()
                }
                // Payment info is redrawn on every emission, loading ones included.
                updatePaymentInfo()
            }

            personalViewModel.getPersonalStateFlow().asLiveData().observe(viewLifecycleOwner) { user ->
                if (user.isLoading()) {
                    showLoading()
                } else {
                    hideLoading()
                }
                updateContent()
            }
        }

    }
    
    private fun observeNoticeVisibility() {
        lifecycleScope.launch {
            val hasTargetCategory = mainAppViewModel.hasTargetCategory()
            if (hasTargetCategory) {
                binding.layoutNotice.visibility = VISIBLE
            } else {
                binding.layoutNotice.visibility = GONE
            }
        }
    }

    /**
     * Of the two callbacks, only the second does anything: it resets and reloads.
     */
    private fun registerBackAction() {
        requireActivity().showConfirmDialog(
            {},
            { resetAndReload() }
        )
    }

    private fun updateContent() {
        
        val state = personalViewModel.getNoticeState()
        // An error hides the points. The dialog needs the fragment attached, because
        // requireActivity throws otherwise.
        if (state.errorInfo() != null) {
            binding.layoutPoint.visibility = GONE
            if (isAdded && state.isShowCalendar()) {
                requireActivity().supportFragmentManager.showErrorDialog(state.errorInfo())
            }
        }

        // isAdded guards requireActivity below.
        if (state.failure() != null
            && (state.isShowCalendar() || personalViewModel.isRefreshing2())
            && isAdded) {
            val error = state.pointResponse()
            val exchange: String
            // Result codes 101 and 102 pick the ID/PW message, 800 the maintenance one, and
            // anything else, including a null response, the generic one. A missing config leaves
            // the message empty.
            if (error?.resultCode() == "101" || error?.resultCode() == "102") {
                // ID/PW is incorrect
                exchange = OcnMobileOneApplication.instance?.errorMsgConfigs
                    ?.let { findErrorMsgConfig(it, "error_vp_idpw") }?.text ?: ""
            } else if (error?.resultCode() == "800") {
                // Maintenance
                exchange = OcnMobileOneApplication.instance?.errorMsgConfigs
                    ?.let { findErrorMsgConfig(it, "error_vp_maintenance") }?.text ?: ""
            } else  {
                // Any other code
                exchange = OcnMobileOneApplication.instance?.errorMsgConfigs
                    ?.let { findErrorMsgConfig(it, "error_vp") }?.text ?: ""
            }
            // Remote config message followed by "(prefix_code)"
            val tag = String.format(
                "$exchange(%s)",
                state.errorCodePrefix() + "_" + state.pointResponse()?.resultCode()
            )
            // The dialog text is the config message plus "(prefix_code)". For example, message
            // "M", prefix "VP" and code 800 give "M(VP_800)".
            requireActivity().supportFragmentManager.showErrorDialog(ErrorInfo(tag))
            
            // This is reset only after the failure dialog has been queued.
            personalViewModel.setNeedShowError(false)
        }
        // Points show only when the result code is exactly "000". A null response falls through to
        // the branches below.
        if (state.pointResponse() != null && state.pointResponse()?.resultCode() == SUCCESS_CODE) {
            b_2.b("VVVVV===> 1")
            updatePointVisibility(false)
            val (lastUsedDay, pointStr) = personalViewModel.getPointDisplay(requireContext(), state.pointResponse())
            val loginUserInfo = personalViewModel.getLoginState().getUserInfo()
            // Non-members never see the point layout, even on success.
            if (loginUserInfo?.memberType() == MemberType.NON_MEMBER.value) {
                binding.layoutPoint.visibility = GONE
            } else {
                binding.layoutPoint.visibility = VISIBLE
            }
            // With 0 days only the point text shows. Otherwise, 3 days gives
            // "<after>3<day><points>", with "3" turned into a link.
            if (lastUsedDay == 0) {
                binding.tvGetBonusPoint.text = pointStr
            } else {
                val afterText = getString(R.string.after)
                val dayText = getString(R.string.day)
                val displayText = "$afterText$lastUsedDay$dayText$pointStr"
                binding.tvGetBonusPoint.text = displayText
                binding.tvGetBonusPoint.setTextLink(
                    Pair(lastUsedDay.toString(), View.OnClickListener { })
                )
            }
            // Both flags are cleared straight away rather than when the coroutine finishes, so the
            // permission check starts once per bonus. The dialog is added only when the check
            // returns false, not null.
            if (state.isShowBonus()) {
                lifecycleScope.launch {
                    val isNotificationPermissionGranted = personalViewModel.checkNotificationsEnabled()
                    if (isNotificationPermissionGranted == false) {
                        lifecycleScope.f {
                            childFragmentManager.beginTransaction()
                                .add(PersonalNotificationDialog.newInstance(), DialogFragmentTag.PERSONAL_NOTIFICATION_DIALOG)
                                .commitAllowingStateLoss()
                        }
                    }
                }
                personalViewModel.getNoticeState().setShowBonus(false)
                bonusPending = false
            }
            // The flag is cleared after showing, so the sheet opens once per request.
            if (state.isShowCalendar()) {
                CalendarBottomSheet().also { bottomSheet ->
                    bottomSheet.show(childFragmentManager, bottomSheet.tag)
                }
                personalViewModel.getNoticeState().setShowCalendar(false)
            }
        } else if (!state.isShowCalendar()) {
            // This runs when there is no successful response and no calendar is pending.
            binding.layoutPoint.visibility = GONE
            updatePointVisibility(true)
        }
        // This runs last, so a hide request overrides any visibility set above.
        if (state.isHidePoint()) {
            binding.layoutPoint.visibility = GONE
            updatePointVisibility(true)
        }
    }
}
