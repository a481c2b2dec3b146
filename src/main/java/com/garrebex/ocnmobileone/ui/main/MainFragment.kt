/*
 * Runs the main screen: a tab bar bound to a ViewPager2 of pages, a second ViewPager2 of banner
 * ads that advances on a timer, and shortcut areas that open the contract, billing and points
 * screens. Results from MainViewModel and SupportViewModel arrive as flows turned into LiveData
 * and tied to the view lifecycle. When the home data succeeds, the fragment reloads the visible
 * page, refreshes the widgets and asks the view model which start-up dialog to show. The ad timer
 * keeps its remaining wait across stop and start by saving the page and elapsed time in onStop.
 * Public dismiss callbacks let dialogs report back so the view model can mark them as shown.
 */
package com.garrebex.ocnmobileone.ui.main

import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.Banner
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.databinding.FragmentMainBinding
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.dpoint.DPointDialog
import com.garrebex.ocnmobileone.ui.main.home.ads.AdsPagerAdapter
import com.garrebex.ocnmobileone.ui.main.home.ads.OnBannerClickListener
import com.garrebex.ocnmobileone.ui.main.lineselectorpopup.LineSelectorPopupFragment
import com.garrebex.ocnmobileone.ui.main.support.SupportViewModel
import com.garrebex.ocnmobileone.ui.widget.notifyAllWidgetsUpdate
import com.garrebex.ocnmobileone.utils.extensions.BrowserUtils
import com.garrebex.ocnmobileone.utils.extensions.changeBackground
import com.garrebex.ocnmobileone.utils.extensions.confirmThenOpenBrowser
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.openWebView
import com.garrebex.ocnmobileone.utils.extensions.showAPNSwitchDialog
import com.garrebex.ocnmobileone.utils.extensions.showDPointDialog
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showIntroduceNewCourseDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.showRunOutLowSpeedDataDialog
import com.garrebex.ocnmobileone.utils.extensions.showSubscribeToMaintenanceDialog
import com.garrebex.ocnmobileone.utils.extensions.showSuggestBuyDataDialog
import com.garrebex.ocnmobileone.utils.extensions.smoothRotation
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * メイン画面。タブを扱い、タブごとに画面を表示する。
 */
@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {
    private val viewModel: MainViewModel by viewModels()
    private val supportViewModel: SupportViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()

    private var _binding: FragmentMainBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView because _binding is null then; code
     * that may run after the view is gone reads _binding and checks it instead.
     */
    private val binding: FragmentMainBinding get() = _binding!!

    private lateinit var viewPagerMain: ViewPager2
    private lateinit var mainPagerAdapter: MainPagerAdapter

    private lateinit var viewPagerAds: ViewPager2
    private lateinit var adsPagerAdapter: AdsPagerAdapter

    /**
     * The single pending auto-advance. scheduleAutoScroll cancels it before launching a new one,
     * so two timers never run together.
     */
    private var adsAutoScrollJob: Job? = null
    /**
     * Page saved in onStop and restored without animation when the ads list is next delivered.
     */
    private var adsCurrentPosition = 0
    /**
     * adsBeginningScrollTime is the elapsedRealtime at which the current wait began.
     * adsElapseScrollTime is how much of that wait had passed when the fragment stopped; it is
     * used once by the next schedule and then cleared.
     */
    private var adsBeginningScrollTime = 0L
    private var adsElapseScrollTime = 0L

    private lateinit var ivArrowPre: AppCompatImageView
    private lateinit var ivArrowNext: AppCompatImageView

    private lateinit var lineSelectorContainer: View

    /**
     * アプリ起動時刻を保持する。
     */
    private var localAppStartBeginTime: Long? = null

    /**
     * True while the home data is being fetched; its success reloads the pages itself.
     */
    private var isMainLoading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        viewPagerMain = binding.pagerMain
        lineSelectorContainer = binding.fragmentLineSelectorContainer

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again with each new view.
        registerLiveData()
        setupViewPager()

        binding.layoutContractConfirmation.setOnClickListener {
            requireActivity().findNavController(R.id.nav_host_fragment)
                .navigate(R.id.nav_contract_confirmation)
        }

        ivArrowPre = binding.ivArrowPre
        ivArrowNext = binding.ivArrowNext

        // Setup ads list
        viewPagerAds = binding.pagerAds
        adsPagerAdapter = AdsPagerAdapter(requireContext(), object : OnBannerClickListener {
            override fun onClickBanner(banner: Banner) {
                val detectLinkListener = object : BrowserUtils.DetectLinkListener {
                    override fun onLinkDetected(
                        ownCustomUrlType: BrowserUtils.OwnCustomUrlType,
                        urlString: String
                    ) {
                        // Internal links open in the in-app web view with the app name as title,
                        // and external links go through a confirmation before the browser opens.
                        // Any other link type is ignored.
                        when (ownCustomUrlType) {
                            BrowserUtils.OwnCustomUrlType.INTERNAL -> {
                                val title = getString(R.string.app_name)
                                requireActivity().openWebView(title, urlString)
                            }
                            BrowserUtils.OwnCustomUrlType.EXTERNAL -> {
                                requireActivity().confirmThenOpenBrowser(urlString)
                            }
                            else -> {
                                // do nothing
                            }
                        }

                    }
                }
                // contentUrl may be missing from the feed; an empty link opens nothing.
                BrowserUtils(detectLinkListener).detectUrls(requireContext(), banner.contentUrl.orEmpty())

                // Sent on every banner tap, after the link has been handled.
                trackingViewModel.trackHomeAdvertise(Bundle().apply {  })
            }
        })

        viewPagerAds.adapter = adsPagerAdapter
        // The adapter also supplies the page transform animation.
        viewPagerAds.setPageTransformer(adsPagerAdapter)

        binding.ivArrowPre.setOnClickListener { scrollToPreviousAdsPage() }
        binding.ivArrowNext.setOnClickListener { scrollToNextAdsPage() }

        // Each emission replaces the whole ad list, and null is passed when there is no success.
        // The saved page and the arrows are then applied on the pager's message queue, and the
        // timer restarts.
        viewModel.adsResult.asLiveData().observe(viewLifecycleOwner) {
            adsPagerAdapter.submitList(it.success?.adsResponse?.adsList)
            viewPagerAds.post {
                // The view may be gone by the time this runs (navigated away meanwhile).
                val binding = _binding ?: return@post
                viewPagerAds.setCurrentItem(adsCurrentPosition, false)
                binding.ivArrowNext.visibility = View.VISIBLE
                binding.ivArrowPre.visibility = View.VISIBLE
            }
            scheduleAutoScroll()
        }

        binding.layoutBillingInformation.setOnClickListener {
            requireActivity().findNavController(R.id.nav_host_fragment)
                .navigate(R.id.nav_billing_information)
        }

        binding.layoutDPoints.setOnClickListener {
            requireActivity().findNavController(R.id.nav_host_fragment)
                .navigate(R.id.nav_goo_points)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Waits until the fragment is resumed, so this runs after onResume has requested user
        // info. A new start time on the application means the app is newly opened or back from the
        // background, which triggers a full fetch and getAds(true). Otherwise only getAds(false)
        // is called.
        lifecycleScope.launchWhenResumed {
            if (isOpenedFirstTimeOrFromBackground()) {
                fetchData()

                viewModel.getAds(true)
            } else {
                viewModel.getAds(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Requested on every resume, including a return from other screens or the activity.
        viewModel.getUseInfo()
    }

    override fun onStop() {
        super.onStop()

        // The current wait is measured here. If the timer started at 100000 ms and the fragment
        // stops at 104000 ms, the saved elapsed time is 4000 ms, and the next schedule waits 10000
        // − 4000 = 6000 ms.
        adsAutoScrollJob?.cancel()
        adsCurrentPosition = viewPagerAds.currentItem
        adsElapseScrollTime = SystemClock.elapsedRealtime() - adsBeginningScrollTime
    }

    private fun registerLiveData() {
        // isMainLoading tracks the loading flag so pages can check it through isRefreshSuppressed.
        // An error is a string resource id. A success refreshes the page and widgets, then calls
        // checkBeginningDialogs, which feeds mainBeginningDialogResult.
        viewModel.mainResult.asLiveData().observe(viewLifecycleOwner) {
            if (it == null) return@observe

            isMainLoading = it.loading
            if (it.loading) {
                showProgressDialog()
            } else {
                hideProgressDialog()
            }

            it.error?.let {
                requireContext().showErrorDialog(
                    message = getString(it)
                )
            }

            it.success?.let {
                reloadCurrentChildFragment()
                // ウィジェットにもデータを反映する
                activity?.let { activity -> activity.notifyAllWidgetsUpdate() }
                // 各種ダイアログを表示する
                viewModel.checkBeginningDialogs()
            }
        }

        // The bottom shortcuts and the drawer menu change only when the response carries contract
        // info.
        viewModel.userInfoResult.asLiveData().observe(viewLifecycleOwner) { contractResponse ->
            contractResponse.contractInfo?.let { contractInfo ->
                updateBottomMenu(contractInfo)

                updateMainNavigationView(contractInfo)
            }
        }

        viewModel.selectedLineInfo.asLiveData().observe(viewLifecycleOwner) {
            (requireActivity() as? MainActivity)?.setSelectedLine(it)
        }

        // At most one dialog is shown per emission. The order is first-time points, new course,
        // suggest buying data, APN switch, low-speed data used up, and maintenance subscription.
        viewModel.mainBeginningDialogResult.asLiveData().observe(viewLifecycleOwner) {
            // 初回 D ポート ダイアログを表示する
            if (it.willShowFirstTimeDPoint) {
                showDPointDialog(isShowFirstTime = true)

                // 新プランを紹介する
            } else if (it.willShowIntroductionToNewCourse != null) {
                // The non-null value is passed to the dialog as insufficientRemainingCapacity.
                showIntroductionToNewCourseDialog(it.willShowIntroductionToNewCourse!!)

                // データが残り少なくなっているのでデータユーザをお薦めする
            } else if (it.willShowSuggestBuyDataDialog) {
                showSuggestBuyDataDialog()

                // APNを切り替える
            } else if (it.willShowAPNDialog) {
                showAPNSwitchDialog()

                // 追加データ購入をお薦めする
            } else if (it.willShowRunOutLowSpeedData) {
                showRunOutLowSpeedDataDialog()

                // 保守・メンテナンス情報を通知する
            } else if (it.willShowFirstTimeSubscribeToMaintenance) {
                showSubscribeToMaintenanceDialog()

            }
        }

        // When the user has opted out of the points dialog, the points link opens directly
        // instead.
        viewModel.dPointResult.asLiveData().observe(viewLifecycleOwner) {
            if (!it.doNotShowDPointDialog) {
                showDPointDialog()
            } else {
                DPointDialog.openDPointLink(requireActivity())
            }
        }

        // This drives the same progress and error dialogs as the home data. A successful
        // subscription needs no further action here.
        supportViewModel.subscribeResult.asLiveData().observe(viewLifecycleOwner) {
            if (it.loading) {
                showProgressDialog()
            } else {
                hideProgressDialog()
            }

            it.error?.let {
                requireContext().showErrorDialog(
                    message = getString(it)
                )
            }

            it.success?.let {}
        }
    }

    private fun showDPointDialog(isShowFirstTime: Boolean = false) {
        childFragmentManager.showDPointDialog(isShowFirstTime)
    }

    /**
     * D ポートのダイアログを閉じる際に呼ばれる。
     */
    fun onDPointDialogDismiss(isShowFirstTime: Boolean) {
        // Only the first-time variant is recorded, so later points dialogs leave the flag
        // unchanged.
        if (isShowFirstTime) {
            // 初回 D ポート ダイアログを表示済みとしてマークする
            viewModel.markShowedFirstTimeDPointDialog()
        }
    }

    /**
     * プラン紹介ダイアログを表示する。
     */
    private fun showIntroductionToNewCourseDialog(insufficientRemainingCapacity: Boolean) {
        childFragmentManager.showIntroduceNewCourseDialog(insufficientRemainingCapacity)
    }

    /**
     * プラン紹介ダイアログを閉じる際に呼ばれる。
     */
    fun onIntroductionToNewCourseDialogDismiss() {
        // ダイアログを表示済みとしてマークする
        viewModel.markShowedIntroductionNewCourseDialog()
    }

    /**
     * データ利用提案ダイアログを閉じる際に呼ばれる。
     */
    fun onSuggestBuyDataDialogDismiss(shouldUpdateTime: Boolean) {
        // 選択された場合データ利用提案ダイアログを表示しないので時間をアップデートする
        if (shouldUpdateTime) {
            viewModel.markLastSelectedDateDoesNotShowSuggestBuyData()
        }
    }

    /**
     * 保守/メンテナンス情報お知らせダイアログを表示する。
     */
    private fun showSubscribeToMaintenanceDialog() {
        // Both callbacks dismiss the dialog and mark it as shown, so it does not appear again
        // whichever button is chosen. Only the first callback also subscribes to the
        // "MaintenanceInformation" topic.
        requireContext().showSubscribeToMaintenanceDialog(
            { dialog, _ ->
                dialog.dismiss()
                supportViewModel.subscribeMaintenance("MaintenanceInformation")
                viewModel.markShowedFirstTimeSubscribeMaintenanceDialog()
            },
            { dialog, _ ->
                dialog.dismiss()
                viewModel.markShowedFirstTimeSubscribeMaintenanceDialog()
            })
    }

    /**
     * APN 切替ダイアログを表示する。
     */
    private fun showAPNSwitchDialog() {
        childFragmentManager.showAPNSwitchDialog()
    }

    /**
     * 低速データを使い切りましたダイアログを表示する。
     */
    private fun showRunOutLowSpeedDataDialog() {
        childFragmentManager.showRunOutLowSpeedDataDialog()
    }

    /**
     * データ利用提案ダイアログを表示する。
     */
    private fun showSuggestBuyDataDialog() {
        childFragmentManager.showSuggestBuyDataDialog()
    }

    /**
     * The selected tab's label turns bold and a deselected one returns to normal. setStyleForTab
     * finds the first TextView inside the tab view and posts the typeface change to it.
     */
    private fun setupViewPager() {
        binding.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.setStyleForTab(Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.setStyleForTab(Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            fun TabLayout.Tab.setStyleForTab(style: Int) {
                view.children.firstOrNull { tv -> tv is TextView }?.let { tv ->
                    (tv as TextView).post { tv.setTypeface(null, style) }
                }
            }
        })

        mainPagerAdapter = MainPagerAdapter(this)
        viewPagerMain.adapter = mainPagerAdapter

        // TabLayoutMediator needs the pager's adapter before attach, which is why the adapter is
        // assigned first. Tab titles come from the adapter for each position.
        TabLayoutMediator(
            binding.tabMain,
            viewPagerMain
        ) { tab, position ->
            tab.text = mainPagerAdapter.getTabTitles(position)
        }.attach()
    }

    /**
     * Requests the home data and then the selected line. onStart calls it, and other code can also
     * call it because it is public.
     */
    fun fetchData() {
        viewModel.fetchData()
        getSelectedLine()
    }

    fun getSelectedLine() {
        viewModel.getSelectedLine()
    }

    /**
     * Pages skip their own delayed refresh while the home data is being fetched, as its success
     * reloads them.
     */
    fun isRefreshSuppressed(): Boolean = isMainLoading

    /**
     * アプリが最初に開かれたか、バックグラウンドから復帰された場合はtrue
     */
    private fun isOpenedFirstTimeOrFromBackground(): Boolean {
        (requireContext().applicationContext as OcnMobileOneApplication)
            .let { application ->
                val appStartBeginTime = application.appStartBeginTime
                // If the application holds start time 500 and the local value is null, this
                // returns true and stores 500. The next onStart sees 500 again and returns false
                // until the application records a new start time.
                if (localAppStartBeginTime != appStartBeginTime) {
                    localAppStartBeginTime = appStartBeginTime
                    return true
                }
            }
        return false
    }

    private fun reloadCurrentChildFragment() {
        // The page object comes from the adapter for the pager's current index.
        val currentFragment = mainPagerAdapter.getFragment(viewPagerMain.currentItem)
        if (currentFragment.isAdded) {
            // Calling onResume directly makes the visible page, and each of its added child
            // fragments, rerun its resume-time loading with the new data. A page that is not added
            // is skipped.
            currentFragment.onResume()
            currentFragment.childFragmentManager.fragments.forEach { child ->
                if (child.isAdded) {
                    child.onResume()
                }
            }
        }
    }

    /**
     * Call charge, add SIM and change course are shown only for OCN daily or monthly plans. The
     * two prepaid extension items follow their own plan checks. Nothing happens if the activity is
     * not a MainActivity or has no navigation view.
     */
    private fun updateMainNavigationView(contractInfo: ContractInfo) {
        (requireActivity() as? MainActivity)?.let {
            it.navigationView?.let { navigationView ->
                val isImsOrOcnDailyOrOcnMonthlyPlan =
                    contractInfo.isOCNDailyPlan() || contractInfo.isOCNMonthlyPlan()
                navigationView.menu.findItem(R.id.nav_call_charge).isVisible =
                    isImsOrOcnDailyOrOcnMonthlyPlan
                navigationView.menu.findItem(R.id.nav_add_sim).isVisible =
                    isImsOrOcnDailyOrOcnMonthlyPlan
                navigationView.menu.findItem(R.id.nav_change_course).isVisible =
                    isImsOrOcnDailyOrOcnMonthlyPlan
                navigationView.menu.findItem(R.id.nav_extend_of_prepaid_capacity).isVisible =
                    contractInfo.isPrepaidCapacityPlan()
                navigationView.menu.findItem(R.id.nav_extend_of_prepaid_period).isVisible =
                    contractInfo.isPrepaidPeriodPlan()
            }
        }
    }

    private fun updateBottomMenu(contractInfo: ContractInfo) {
        // A prepaid contract hides the contract and billing shortcuts with INVISIBLE, which keeps
        // their space in the layout. The points shortcut stays unchanged.
        val visibilityValue =
            if (contractInfo.isPrepaid()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        binding.layoutContractConfirmation.visibility = visibilityValue
        binding.layoutBillingInformation.visibility = visibilityValue
    }

    /**
     * The selected state of the toolbar arrow is the open or closed flag. Nothing happens if the
     * activity is not a MainActivity or has no arrow image.
     */
    fun toggleSelectLinePopup() {
        (requireActivity() as? MainActivity)?.toolbarArrowImage?.let { toolbarAppCompatImage ->
            val transaction = childFragmentManager.beginTransaction()
            // The arguments are enter, exit, pop enter and pop exit. The popup slides down when
            // added and slides up when it is popped off the back stack.
            transaction.setCustomAnimations(
                R.anim.popup_select_line_slide_down,
                0,
                0,
                R.anim.popup_select_line_slide_up
            )
            toolbarAppCompatImage.isSelected = !toolbarAppCompatImage.isSelected
            val springAnimationDuration = resources
                .getInteger(R.integer.popup_select_line_animation).toLong()
            if (toolbarAppCompatImage.isSelected) {
                // Opening adds the popup under a tag on the back stack, turns the arrow 0→180°,
                // and dims the container. setOnClickListener also makes the container clickable,
                // so a tap outside the popup closes it again.
                transaction
                    .replace(
                        R.id.fragment_line_selector_container,
                        LineSelectorPopupFragment.newInstance(),
                        "LineSelectorFragment"
                    )
                    .addToBackStack("LineSelectorFragment")
                    .commit()

                toolbarAppCompatImage.smoothRotation(0.0f, 180.0f, springAnimationDuration)
                lineSelectorContainer.setOnClickListener {
                    toggleSelectLinePopup()
                }
                lineSelectorContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black_trans_80
                    )
                )
                lineSelectorContainer.changeBackground(
                    R.color.transparent,
                    R.color.black_trans_80,
                    springAnimationDuration
                )
            } else {
                // Closing pops the tagged entry inclusively, turns the arrow back, and makes the
                // container stop taking taps so the screen behind it responds again.
                childFragmentManager.popBackStack(
                    "LineSelectorFragment",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )

                toolbarAppCompatImage.smoothRotation(180.0f, 0.0f, springAnimationDuration)
                lineSelectorContainer.isClickable = false
                lineSelectorContainer.changeBackground(
                    R.color.black_trans_80,
                    R.color.transparent,
                    springAnimationDuration
                )
            }
        }
    }

    fun navigateToSupportPage() {
        // SUPPORT_PAGE_POSITION must match where MainPagerAdapter puts the support page.
        viewPagerMain.setCurrentItem(SUPPORT_PAGE_POSITION, true)
    }

    /**
     * Shows the page at this index of MainPagerAdapter.
     */
    fun showTab(position: Int) {
        viewPagerMain.setCurrentItem(position, true)
    }

    /**
     * Resets the start time, replaces any pending job, and uses up the elapsed time saved in
     * onStop. If 12000 ms had passed, the delay becomes −2000, and delay returns at once for
     * values that are not positive. The wait runs on the IO dispatcher, then the job returns to
     * lifecycleScope's main dispatcher to change the page.
     */
    internal fun scheduleAutoScroll() {
        adsBeginningScrollTime = SystemClock.elapsedRealtime()
        adsAutoScrollJob?.cancel()
        adsAutoScrollJob = lifecycleScope.launch {
            val elapsedTime = adsElapseScrollTime
            adsElapseScrollTime = 0
            val delayedTime = ADS_AUTO_SCROLL_DELAY - elapsedTime
            withContext(Dispatchers.IO) {
                delay(delayedTime)
            }
            scrollToNextAdsPage()
        }
    }

    private fun scrollToNextAdsPage() {
        // Wraps to the first page after the last one: with 3 ads, index 2 goes to 0. With no ads,
        // 0 + 1 > −1 also yields 0.
        viewPagerAds.currentItem = if (viewPagerAds.currentItem + 1 > adsPagerAdapter.itemCount - 1) {
            0
        } else {
            viewPagerAds.currentItem + 1
        }

        // Manual taps go through here as well, so each one restarts the full wait.
        scheduleAutoScroll()
    }

    private fun scrollToPreviousAdsPage() {
        // Wraps from the first page to the last with animation: with 3 ads, index 0 goes to 2.
        if (viewPagerAds.currentItem - 1 < 0) {
            viewPagerAds.setCurrentItem(adsPagerAdapter.itemCount - 1, true)
        } else {
            viewPagerAds.currentItem = viewPagerAds.currentItem - 1
        }

        scheduleAutoScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not kept while the fragment lives
        // on.
        _binding = null
    }

    companion object {
        // サポートページのポジション
        const val SUPPORT_PAGE_POSITION = 2

        /**
         * Milliseconds, as passed to delay.
         */
        const val ADS_AUTO_SCROLL_DELAY = 10000

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance() = MainFragment().apply { arguments = Bundle() }
    }
}
