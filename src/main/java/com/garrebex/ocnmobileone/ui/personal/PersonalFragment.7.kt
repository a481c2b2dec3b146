package com.garrebex.ocnmobileone.ui.personal

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.ApiErrorInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.Banner
import com.garrebex.ocnmobileone.data.source.remote.api.response.MemberType
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.BaseViewModel
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.MainAppViewModel
import com.garrebex.ocnmobileone.ui.main.home.HomeViewModel
import com.garrebex.ocnmobileone.ui.main.mobile.MobileTabViewModel
import com.garrebex.ocnmobileone.ui.tutorial.TutorialDismissCallback
import com.garrebex.ocnmobileone.ui.tutorial.TutorialFragment
import com.garrebex.ocnmobileone.ui.tutorial.TutorialViewModel
import com.garrebex.ocnmobileone.utils.extensions.clearChildFragments
import com.garrebex.ocnmobileone.utils.extensions.dpToPx
import com.garrebex.ocnmobileone.utils.extensions.openBannerLink
import com.garrebex.ocnmobileone.utils.extensions.openDeepLink
import com.garrebex.ocnmobileone.utils.extensions.openUrl
import com.garrebex.ocnmobileone.utils.extensions.runWithOverlay
import com.garrebex.ocnmobileone.utils.extensions.showAlert
import com.garrebex.ocnmobileone.utils.extensions.showTutorial
import com.garrebex.ocnmobileone.utils.views.calendarview.findErrorConfig
import dagger.hilt.android.AndroidEntryPoint
import j3.FragmentPersonalBinding
import kotlinx.coroutines.Job
import x3.AdsPagerAdapter
import x3.BannerListener

@AndroidEntryPoint
class PersonalFragment : Fragment() {

    private val personalViewModel: PersonalViewModel by viewModels()
    private var isBannerLoaded = false
    private val trackingViewModel: TrackingViewModel by viewModels()
    private val tutorialViewModel: TutorialViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val mainAppViewModel: MainAppViewModel by activityViewModels()
    /**
     * This is a separate fragment-scoped instance. It shares no state with mainAppViewModel, which
     * is scoped to the activity.
     */
    private val fragmentMainAppViewModel: MainAppViewModel by viewModels()
    private val mobileTabViewModel: MobileTabViewModel by viewModels()
    private val baseViewModel: BaseViewModel by activityViewModels()
    lateinit var binding: FragmentPersonalBinding
    private lateinit var adsPagerAdapter: AdsPagerAdapter
    private var bannerChartPosition = 0
    private var autoSlideJob: Job? = null
    private var lastTimeMillis = 0L
    private var pendingTimeMillis: Long? = null

    companion object {
        const val CODE_TYPE_FIRST = "0001"
        const val CODE_TYPE_SECOND = "0002"

        fun newInstance() = PersonalFragment()
    }

    private fun showLoadingOverlay() {
        activity?.runWithOverlay(startAction = {
            binding.overlayView.visibility = View.VISIBLE
            binding.svpg.alpha = 0.4f
            OcnMobileOneApplication.instance?.startLoading()
        }, endAction = {
            binding.overlayView.visibility = View.GONE
            binding.svpg.alpha = 1f
        })
    }

    private fun showTutorialOverlay() {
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
        tutorialFragment?.setDismissListener(object : TutorialDismissCallback {
            override fun onDismiss() {
                // The step is marked complete first. Data is reloaded only if banners had already
                // loaded, so a dismissal before that triggers no reload.
                tutorialViewModel.completeStep(0)
                if (isBannerLoaded) {
                    refreshData()
                }
            }
        })
    }

    private fun showTutorialAfterDismiss() {
        val tutorialFragment =
            (requireActivity() as MainActivity).findTutorialFragment() as TutorialFragment?
        tutorialFragment?.setDismissListener(object : TutorialDismissCallback {
            override fun onDismiss() {
                // The 200 ms delay runs on the main looper. launchWhenStarted then waits until the
                // fragment is at least STARTED before handing it to the view model.
                Handler(Looper.getMainLooper()).postDelayed({
                    lifecycleScope.launchWhenStarted {
                        mainAppViewModel.tutorialAfterDismiss(this@PersonalFragment)
                    }
                }, 200)
            }
        })
    }

    private fun setupAdsBanner() {
        adsPagerAdapter = AdsPagerAdapter(
            requireContext(),
            object : BannerListener {
                override fun onBannerClick(banner: Banner?) {
                    // A null banner has a null title, so it falls through to openBannerLink(null).
                    // The tracking event below is logged for every click, with the title possibly
                    // null.
                    if (banner?.title == "d払いアプリ") {
                        openDpaymentLink()
                    } else {
                        requireContext().openBannerLink(banner?.url)
                    }

                    val eventName = "バナー広告"
                    val aiTrackingParams = mapOf("ad_banner_title" to banner?.title)
                    trackingViewModel.logEventWithParams(eventName, aiTrackingParams)

                }
            }
        )

        binding.vpBanner.apply {
            adapter = adsPagerAdapter
            // The adapter also serves as the pager's page transformer.
            setPageTransformer(adsPagerAdapter)
        }

        binding.tvAdPrev.setOnClickListener { slideToPreviousAd() }
        binding.tvAdNext.setOnClickListener { slideToNextAd() }

        // The observer is tied to the view lifecycle, so emissions after the view is destroyed are
        // ignored. Every emission redraws the banners.
        personalViewModel.uiStateFlow2.asLiveData()
            .observe(viewLifecycleOwner) { updateBanners() }
    }

    private fun refreshData() {
        // The flag is cleared before reloading, so a tutorial dismissed during the reload won't
        // start another one. Child fragments are cleared only once the fragment is started.
        isBannerLoaded = false
        lifecycleScope.launchWhenStarted {
            clearChildFragments(childFragmentManager)
        }
        personalViewModel.reloadPoints()
    }

    private fun renderState() {
        val state = personalViewModel.settingsState

        state.errorResId?.let {
            requireActivity().showAlert(message = getString(it))
        }

        state.newsItem?.let {
            binding.llReceivePoint.visibility = View.GONE
            showErrorMessage(it.text)
            // Inside let, "this" is still the fragment. The news is dismissed 200 ms after being
            // posted to the point container.
            binding.llReceivePoint.postDelayed({ mainAppViewModel.dismissNews(this) }, 200)
        }

        state.visitPointError?.let { errorInfo ->
            when (errorInfo.code) {
                "000" -> {
                    applyVisitPointState(MemberType.ACQUIRED.value)
                    binding.noConnectionView.visibility = View.GONE
                    binding.llReceivePoint.visibility = View.VISIBLE
                }
                "800" -> showVisitError(errorInfo, "error_vp_maintenance")
                "101", "102" -> showVisitError(errorInfo, "error_vp_idpw")
                else -> showVisitError(errorInfo, "error_vp")
            }
        }

        // This runs after the visit-point branch, so when both errors are present, the
        // common-error text replaces the message set there.
        if (state.isCommonError()) {
            binding.noConnectionView.visibility = View.VISIBLE
            updatePointVisibility(true)
            binding.llReceivePoint.visibility = View.GONE
            binding.tvNetworkErrorMessage.text = Firebase.remoteConfig.getString("error_vp_common")
        }
    }

    /**
     * If the application instance or the config entry is missing, the message part is empty but
     * the error code is still shown.
     */
    private fun showVisitError(errorInfo: ApiErrorInfo, configKey: String) {
        binding.tvNetworkErrorMessage.text = String.format(
            getString(R.string.error_api_value_code),
            OcnMobileOneApplication.instance?.errorMessages?.findErrorConfig(configKey)?.text ?: "",
            errorInfo.code
        )
        binding.noConnectionView.visibility = View.VISIBLE
        updatePointVisibility(true)
        binding.llReceivePoint.visibility = View.GONE
    }

    private fun onHomeSettingClick(view: View){
        trackingViewModel.logEvent("ホーム画面の表示設定_ホーム")
        Navigation.findNavController(view).navigate(R.id.nav_home_setting)
    }

    private fun onDaccountClick(view: View){
        requireActivity().openUrl(Firebase.remoteConfig.getString(
            "url_daccount_home"))
        // The personal data is refreshed right after the external page opens. The flag is set
        // afterwards.
        refreshPersonal()
        OcnMobileOneApplication.instance?.redirectToDaccount = true
    }

    private fun onDButtonClick(view: View) {
        trackingViewModel.logEvent("d払い")
        openDpaymentLink()
    }

    private fun onDpointClick2(view: View) {
        trackingViewModel.logEvent("dポイント")
        requireActivity().openDeepLink(Firebase.remoteConfig.getString("deeplink_dpoint"))
    }

    private fun onOcnTopClick(view: View) {
        trackingViewModel.logEvent("OCNトップ")
        requireActivity().openUrl(Firebase.remoteConfig.getString("url_ocntop_home"))
    }
}
