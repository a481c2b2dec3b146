package com.garrebex.ocnmobileone.ui.personal

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.BaseActivity
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.home.HomeSummary
import com.garrebex.ocnmobileone.ui.main.mobile.MobileTabViewModel
import com.garrebex.ocnmobileone.ui.widget.updateWidgets
import com.garrebex.ocnmobileone.utils.extensions.applyTint
import com.garrebex.ocnmobileone.utils.extensions.getAccessToken
import com.garrebex.ocnmobileone.utils.extensions.hideLoading
import com.garrebex.ocnmobileone.utils.extensions.hideProgress
import com.garrebex.ocnmobileone.utils.extensions.playPositiveButtonAnim
import com.garrebex.ocnmobileone.utils.extensions.setLaxClickListener
import com.garrebex.ocnmobileone.utils.extensions.showConfirmDialog
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showLoading
import dagger.hilt.android.AndroidEntryPoint
import h3.ChartItem
import j3.FragmentPersonalBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import l3.NBanSwitchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * ホーム画面Fragment
 */
@AndroidEntryPoint
class PersonalFragment : Hilt_PersonalFragment() {

    lateinit var binding: FragmentPersonalBinding
    private var lastLoadTimeMillis: Long = 0L
    private var autoSlideJob: Job? = null
    private var bannerPosition: Int = 0
    private var elapsedTime: Long = 0L
    private var isBannerLoaded = false
    private var bonusPending = false

    private val homeViewModel: HomeViewModel by viewModels()
    private val personalViewModel: PersonalViewModel by viewModels()
    private val mainAppSharedViewModel: MainAppViewModel by activityViewModels()
    private val tutorialViewModel: TutorialViewModel by activityViewModels()
    private val baseViewModel: BaseViewModel by activityViewModels()
    private val mobileTabViewModel: MobileTabViewModel by activityViewModels()

    companion object {
        const val CODE_PREFIX = "20"

        const val SERVICE_CODE = "0001"

        /**
         * インスタンス生成
         * */
        fun newInstance(): PersonalFragment {
            return PersonalFragment()
        }
    }

    /**
     * メンバーシップ料金チャートの初期化・データバインド
     */
    private fun setupChart() {
        binding.pieChart.apply {

            // An empty text keeps the chart blank until data arrives.
            setNoDataText("")
            // Slices are drawn as a share of the total, not as raw values.
            setUsePercentValues(true)
            setTransparentCircleRadius(61f)
            // Alpha 0 hides the transparent ring, leaving just the 70% hole.
            setTransparentCircleAlpha(0)
            setTouchEnabled(false)
            description.isEnabled = false
            legend.isEnabled = false
            setHoleRadius(70f)
            // グラフの描画
            n(1400, com.github.mikephil.charting.animation.b_2.e)
        }

        homeViewModel.memberType.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            if (state.isLoading) {
                (requireActivity() as MainActivity).showLoading()
            }
            if (state.error != null) {
                (requireActivity() as MainActivity).hideLoading()
                // childFragmentManager can only be used while the fragment is attached.
                if (isAdded) {
                    childFragmentManager.showErrorDialog(state.error) { }
                }
                onHomeLoadFailed()
            }
            if (state.data != null) {
                bindHomeData()
                OcnMobileOneApplication.getInstance()?.onHomeDataUpdated()
                bindUsageData()
                activity?.let { updateWidgets(it) }
            }
        }
        homeViewModel.noticeInfo.asLiveData().observe(viewLifecycleOwner) { noticeInfo ->
            updateNoticeUI(noticeInfo)
        }
        // The previous summary stays on screen when an update carries no data, because only
        // non-null data is drawn.
        var chartData: HomeSummary? = null
        homeViewModel.homeSummary.asLiveData().observe(viewLifecycleOwner) { homeSummary ->
            chartData = homeSummary.data
            chartData?.let {
                updateUsageSummary(it)
            }
        }

        baseViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { newState ->
            if (newState == null) return@observe
            // An error replaces every usage figure with a dash so old numbers are not shown as
            // current.
            if (newState.error != null) {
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
        binding.switchOnOff.setOnClickListener {
            requireContext().showConfirmDialog({ }, { })
        }
    }

    @Subscribe
    fun OnNBanSwitch(event: NBanSwitchEvent) {
        lifecycleScope.launch {
            val settings = personalViewModel.getNBanSettings()
            val contract = mainAppSharedViewModel.currentContract
            var setting: ChartItem? = null
            // With no current contract, setting stays null, so the layout is hidden below, but the
            // unchanged list is still saved.
            if (contract != null) {
                setting = settings.firstOrNull { it.lineId == contract.line.lineId }
                // A line with no stored entry is added as enabled, so the banner is shown by
                // default.
                if (setting == null) {
                    // 選択中の回線の設定が無ければ有効状態で追加する
                    setting = ChartItem(contract.line.lineId, true)
                    settings.add(setting)
                }
            }
            personalViewModel.saveNBanSettings(settings)
            val isAvailable = mobileTabViewModel.canShowNBan()
            val isDismissed = mobileTabViewModel.isNBanDismissed()
            // The layout is shown only when the banner is available, not dismissed and enabled for
            // the current line. A null setting counts as not enabled.
            if (isAvailable && !isDismissed && setting?.enabled == true) {
                binding.nBanLayout.visibility = View.VISIBLE
            } else {
                binding.nBanLayout.visibility = View.GONE
            }
        }
    }

    fun refreshPersonalData() {
        personalViewModel.refresh()
    }

    fun fetchNodeData(nodeName: String) {
        lifecycleScope.launch {
            // The coroutine may resume after detach. Without an activity or a token, no request is
            // sent.
            if (isAdded) {
                activity?.getAccessToken()?.let { token ->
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

        binding.tvPomPoint.text = personalViewModel.getPomPoint()
        setupAdsBanner()
        setClickListeners()

        // 画面の通信データを取得
        observeViewModels2()
        observeViewModels()
        setupViews()
        updateBanners()

        tutorialViewModel.showTutorial.asLiveData().observe(viewLifecycleOwner) {
            // Comparing with true also ignores a null value.
            if (it == true) {
                setState()
                baseActivity().updateIndex(R.id.tutorial_2)
            }
        }

        (requireActivity() as BaseActivity).tutorialIndex.asLiveData()
            .observe(viewLifecycleOwner) {
                if (it == null) return@observe
                if (it == R.id.tutorial_2) {
                    setState()
                }
            }

        mainAppSharedViewModel.isReloadDone.observe(viewLifecycleOwner) { isDone ->
            if (!isAdded) return@observe
            resetAutoSlide()
        }

        binding.swipeRefresh.setColorSchemeResources(R.color.pull_to_refresh)
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshEvent()
        }

        // 更新ボタン
        binding.ivReload.setLaxClickListener {
            // 更新ボタンのアニメーションを再生する。
            activity?.playPositiveButtonAnim { }
            // リロードボタン押下時の処理
            lifecycleScope.launch {
                (requireActivity() as MainActivity).load()
            }
        }
        observeEvent()
        OcnMobileOneApplication.getInstance()?.isOnline?.observe(viewLifecycleOwner, Observer<Boolean> { isOnline ->
            if (isOnline == true) {
                homeViewModel.load()
            }
        })
        setupChart()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OcnMobileOneApplication.getInstance()?.setPauseAll(true)
    }

    override fun onPause() {
        super.onPause()

        OcnMobileOneApplication.getInstance()?.setPauseAll(false)
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            if (personalViewModel.isCheckSignIn()) {
                // ログイン済の場合はホームをロード
                homeViewModel.load()
            } else {
                adjustScroll(0f, 100f)
            }
            redrawChart()
            // 自動スライドが止まっていれば再開する
            autoSlideJob?.let { job ->
                if (job.isCancelled)
                    resetAutoSlide()
            }
        }
        tutorialViewModel.setTutorialStep(0)
        // D-account
        if (OcnMobileOneApplication.getInstance()?.doneOA006 == true) {
            lifecycleScope.launch {
                if (personalViewModel.hasDAccountWo()) {
                    Timber.b("without d-account===>call OA005")
                    personalViewModel.enqueueOA005()
                }
            }
            OcnMobileOneApplication.getInstance()?.doneOA006 = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so OnNBanSwitch only receives
        // events while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregister first so no EventBus event reaches the view while it is stopping.
        EventBus.getDefault().unregister(this)
        // The cancelled job is what onResume looks for to restart the slide.
        autoSlideJob?.cancel()
        // Saves the banner page and the time since the last load so they can be used when the
        // fragment comes back.
        bannerPosition = binding.viewPager.currentItem
        elapsedTime = SystemClock.elapsedRealtime() - lastLoadTimeMillis
    }

    override fun getTitle(): String? = null

    override fun applyDetailStyle() {
    }

    override fun restoreMainStyle() {
    }
}
