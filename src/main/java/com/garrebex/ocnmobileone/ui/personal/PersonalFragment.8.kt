package com.garrebex.ocnmobileone.ui.personal

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.Banner
import com.garrebex.ocnmobileone.data.source.remote.api.response.CommonHeader
import com.garrebex.ocnmobileone.data.source.remote.api.response.PointExchangeResponse
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.utils.extensions.openWebView
import com.garrebex.ocnmobileone.utils.extensions.setSafeOnClickListener
import com.garrebex.ocnmobileone.utils.extensions.showConfirmDialog
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarDateUtils
import j3.FragmentPersonalBinding
import kotlinx.coroutines.launch
import timber.log.b_2
import x3.AdsPagerAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PersonalFragment : Hilt_PersonalFragment() {

    private val personalViewModel: PersonalViewModel by viewModels()

    private lateinit var adsPagerAdapter: AdsPagerAdapter
    private var isVisibleNotice: Boolean = false

    companion object {
        const val CODE_0001 = "0001"

        const val FORTUNE_URL_FORMAT = "https://www.goo.ne.jp/uranai/%s.html"

        fun newInstance() = PersonalFragment()

        /**
         * Records showArticles in isRefreshing so that setupViews makes the same article choice
         * when the view is recreated. A null showArticles counts as false, which hides all four
         * article layouts.
         */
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

    lateinit var binding: FragmentPersonalBinding
    private var lastPointId: Long? = null
    private var isBannerLoaded = false

    private var currentBannerPosition = 0

    private val of: TutorialViewModel by viewModels()

    private val removeParams: TrackingViewModel by viewModels()

    /**
     * The VP count is hidden while the error is shown. A null message falls back to the remote
     * config string "error_vp_common".
     */
    private fun showVpError(message: String?) {
        binding.layoutVpError.visibility = View.VISIBLE
        bind(true)
        binding.tvVpError.text = message ?: Firebase.remoteConfig.getString("error_vp_common")
    }

    private fun setupViews() {
        observeToggleChanges()

        lifecycleScope.launch {
            val hasPendingWeather = personalViewModel.hasPendingWeather()
            // The result is nullable, and null is treated the same as false.
            if (hasPendingWeather == true) {
                binding.layoutGooNews.visibility = View.VISIBLE
            } else {
                binding.layoutGooNews.visibility = View.GONE
            }
        }

        binding.ivCloseGooNews.setSafeOnClickListener {
            removeParams.trackEvent("ニュース_非表示")

            val title = getString(R.string.hide_news)
            // The news layout is hidden only inside the dialog callback, not on the tap itself.
            childFragmentManager.showConfirmDialog(title) {
                binding.layoutGooNews.visibility = View.GONE
            }
        }

        // Sets the initial article visibility from the value kept in the view model, before the
        // flow emits.
        if (personalViewModel.isRefreshing) {
            loadArticles()
        } else {
            binding.layoutArticle1.visibility = View.GONE
            binding.layoutArticle2.visibility = View.GONE
            binding.layoutArticle3.visibility = View.GONE
            binding.layoutArticle4.visibility = View.GONE
        }

        personalViewModel.getUiState2().asLiveData().observe(viewLifecycleOwner) { event ->
            onTrackingChanged(this, event)
        }

        binding.tvNewsList.setSafeOnClickListener {
            val url  = Firebase.remoteConfig.getString("webview_news_top")
            // requireActivity() throws when the fragment is not attached. A late click after
            // detach is therefore ignored.
            if(isAdded) {
                removeParams.trackEvent("ニュース_一覧")

                requireActivity().openWebView(getString(R.string.news_goo), url)
            }
        }

    }

    private fun observeViewModels2() {
        // Fills the card from the state already held before the first flow emission arrives.
        updateAllState()
        lifecycleScope.launch {
            personalViewModel.getUiState().asLiveData().observe(viewLifecycleOwner) { state ->

                b_2.b("VVVVV===> 2")

                updateAllState()

                // A header status of "20" also updates the account status view, on top of the
                // state refresh above.
                if(state.errorHeader?.status == "20"){
                    updateAccountStatusView(true)
                }
            }

            personalViewModel.getLoadingState().asLiveData().observe(viewLifecycleOwner) { visible ->
                showLoading(visible)
            }
        }
    }

    /**
     * Reads the current coupon snapshot rather than a flow. The order matters because later steps
     * overwrite earlier ones. Point info is applied first, then the error header. An error message
     * then resets the card through showAccountStatus(null) and replaces its text. A point failure
     * runs last, so its view wins when several fields are set.
     */
    private fun updateAllState() {
        val couponData = personalViewModel.getCouponState()
        couponData.pointExchangeResponse?.let {
            showPointInfo(it)
        }

        couponData.errorHeader?.let {
            showAccountStatus(it)
        }

        couponData.errorMessage?.let {
            showAccountStatus(null)
            binding.tvPointMessage.text = it
        }

        if (couponData.isPointFailed) {
            showPointFailure()
        }

        of.setTutorialStep(0)
    }

    /**
     * True hides the count and resets it to "0". False shows the unread count, using 0 when there
     * is no notice info.
     */
    private fun bind(isShow: Boolean = false) {
        if (isShow) {
            binding.layoutVpCount.visibility = View.GONE
            binding.viewVpCountDivider.visibility = View.GONE
            binding.tvVpCount.text = "0"
        } else {
            binding.layoutVpCount.visibility = View.VISIBLE
            binding.viewVpCountDivider.visibility = View.VISIBLE
            binding.tvVpCount.text = (personalViewModel.getNoticeState().noticeInfo?.unreadCount ?: 0).toString()

        }
    }

    private fun showPointInfo(result: PointExchangeResponse) {
        setupAmountError(false)

        binding.viewPointLinked.isSelected = true
        binding.tvAccountStatus.text = getString(R.string.linked_account_text_title)
        binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.viking))
        binding.tvAccountStatus.setBackgroundResource(R.drawable.bg_rslt_cd_0)
        // A missing updateTime leaves the field empty because of orEmpty().
        binding.tvUpdateTime.text = result.commonHeader?.updateTime.let {
            it?.let { it1 ->
                personalViewModel.formatUpdateTime( it1)
            }
        }.orEmpty()
        // Point value visibility changes only when pointInfo is present. Otherwise the views keep
        // their previous visibility.
        if (result.pointInfo != null) {
            binding.tvPointValue.visibility = View.VISIBLE
            binding.tvPointUnit.visibility = View.VISIBLE
            binding.tvPointMessage.visibility = View.GONE
            binding.tvPointValue.text = personalViewModel.formatAmount(
                result.pointInfo?.point
            )
        }
    }

    /**
     * Placeholders replace both the status ("-") and the update time while the point value is
     * hidden.
     */
    private fun showPointFailure() {
        setupAmountError(true)
        binding.tvAccountStatus.text = "-"
        binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.dove_gray))
        binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.edt_error_bg))
        binding.tvPointValue.visibility = View.GONE
        binding.tvPointUnit.visibility = View.GONE
        binding.tvPointMessage.visibility = View.VISIBLE
        binding.tvPointMessage.text = getString(R.string.get_point_fail_1)
        binding.tvUpdateTime.text = "ー 更新"
    }

    private fun showAccountStatus(l: CommonHeader?) {
        setupAmountError(true)

        // Only status "20" picks a message by result code. Any other status, or a null header,
        // gets the generic "error_oa_daccount" message.
        if (l?.status == "20" ) {
            val resultCode = l.resultCode
            if(resultCode == "M2008") {
                binding.tvAccountStatus.text = "-"
                binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.dove_gray))
                binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.edt_error_bg))
                binding.tvPointValue.visibility = View.GONE
                binding.tvPointUnit.visibility = View.GONE
                binding.tvPointMessage.visibility = View.VISIBLE
                binding.tvAccountStatus.text = getString(R.string.un_linked_account_text_title)
                binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_alto))
                // The looked-up text is followed by the result code in parentheses, e.g.
                // "…(M2008)".
                binding.tvPointMessage.text = OcnMobileOneApplication.getInstance()
                    ?.errorMsgList?.let { CalendarDateUtils.findErrorMsg(it, "error_oa_daccount_incomplete")?.text}  + "(${l.resultCode})"

            } else  if(resultCode == "M2009") {
                binding.tvAccountStatus.text = getString(R.string.un_linked_account_text_title)
                binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.dove_gray))
                binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_alto))
                val message = OcnMobileOneApplication.getInstance()
                    ?.errorMsgList?.let { CalendarDateUtils.findErrorMsg(it, "error_oa_daccount_unlinked")?.text }  + "(${l.resultCode})"
                binding.tvPointMessage.text = message
                binding.tvPointValue.text = "-"

                binding.tvPointValue.visibility = View.GONE
                binding.tvPointUnit.visibility = View.GONE
                binding.tvPointMessage.visibility = View.VISIBLE
            } else {
                binding.tvAccountStatus.text = "-"
                binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.dove_gray))
                binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.edt_error_bg))
                binding.tvPointValue.visibility = View.GONE
                binding.tvPointUnit.visibility = View.GONE
                binding.tvPointMessage.visibility = View.VISIBLE
                binding.tvPointMessage.text = OcnMobileOneApplication.getInstance()
                    ?.errorMsgList?.let { CalendarDateUtils.findErrorMsg(it, "error_oa_daccount")?.text }  + "(${l.resultCode})"
            }
        } else {
            binding.tvAccountStatus.text = "-"
            binding.tvAccountStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.dove_gray))
            binding.tvAccountStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.edt_error_bg))
            binding.tvPointValue.visibility = View.GONE
            binding.tvPointUnit.visibility = View.GONE
            binding.tvPointMessage.visibility = View.VISIBLE
            binding.tvPointMessage.text = OcnMobileOneApplication.getInstance()
                ?.errorMsgList?.let { CalendarDateUtils.findErrorMsg(it, "error_oa_daccount")?.text } + "(${l?.resultCode})"
        }
        // The update time stays empty when the header or its updateTime is null.
        binding.tvUpdateTime.text = l?.updateTime?.let { personalViewModel.formatUpdateTime(it) }.orEmpty()
    }

    /**
     * True swaps the point detail and info group for the error layout; false does the reverse.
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
        val state = personalViewModel.getBannerState()
        val bannergroup = state.bannerGroup

        // Without a banner group, a null list is submitted to the adapter.
        val banners: List<Banner>? = if(bannergroup != null) {
            bannergroup.banners
        } else {
            null
        }

        // setBanners
        adsPagerAdapter.submitList(banners)

        // Runs later on the main thread, after submitList has been called.
        binding.adsPager.post {

            if(state.error != null){
                binding.layoutAds.visibility = View.GONE
            }

            // The ads layout is shown only when a group exists and its list is non-empty. A null
            // or empty list hides it.
            if(state.bannerGroup != null && banners?.isNotEmpty() == true){
                binding.layoutAds.visibility = View.VISIBLE
            } else {
                binding.layoutAds.visibility = View.GONE
            }
            binding.adsPager.s(currentBannerPosition, false)
            binding.viewAdsLeft.visibility = View.VISIBLE
            binding.viewAdsRight.visibility = View.VISIBLE
        }

        restartAutoSlide()
    }

}
