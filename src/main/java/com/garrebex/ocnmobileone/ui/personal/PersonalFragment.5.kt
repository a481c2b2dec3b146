package com.garrebex.ocnmobileone.ui.personal

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.ui.main.ContractState
import com.garrebex.ocnmobileone.ui.main.home.HomeSummary
import com.garrebex.ocnmobileone.ui.main.home.HomeViewModel
import com.garrebex.ocnmobileone.ui.main.mobile.MobileTabViewModel
import com.garrebex.ocnmobileone.ui.widget.WidgetHelper
import com.garrebex.ocnmobileone.utils.extensions.formatCapacity
import com.garrebex.ocnmobileone.utils.extensions.formatUsage
import com.garrebex.ocnmobileone.utils.extensions.gone
import com.garrebex.ocnmobileone.utils.extensions.openUrl
import com.garrebex.ocnmobileone.utils.extensions.setOnSafeClickListener
import com.garrebex.ocnmobileone.utils.extensions.toDoubleValue
import com.garrebex.ocnmobileone.utils.extensions.toFloatValue
import dagger.hilt.android.AndroidEntryPoint
import model.ChartItem
import kotlinx.coroutines.j2_2
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import q2.j_2

@AndroidEntryPoint
class PersonalFragment : Hilt_PersonalFragment() {
    private val personalViewModel by activityViewModels<PersonalViewModel>()
    private val mainAppViewModel by activityViewModels<MainAppViewModel>()
    private val mobileTabViewModel by activityViewModels<MobileTabViewModel>()

    companion object {
        fun newInstance(): PersonalFragment {
            return PersonalFragment()
        }
    }

    private var hasNewNotice: Boolean = false
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private var autoSlideJob: j2_2? = null

    private var bannerPosition = 0

    /*
    * チャート設定・データ取得・適用
    * */
    private fun loadChartData(){
        lifecycleScope.launch {
            // When the chart is hidden, the menu items are neither loaded nor saved.
            if(homeViewModel.shouldHideChart()){
                binding.layoutChart.visibility = View.GONE
                return@launch
            }
            val listMenu: ArrayList<ChartItem> = personalViewModel.loadMenuItems()
            val contract: ContractState? = mainAppViewModel.currentContract()
            var shownItem: ChartItem? = null

            contract?.let { current ->
                shownItem = listMenu.firstOrNull {
                    it.lineId() == current.lineInfo().lineId()
                }
                // If the current line has no saved menu item yet, one is added with shown set to
                // true, so a new line shows its chart by default.
                if (shownItem == null) {
                    shownItem = ChartItem(
                        current.lineInfo().lineId(),
                        true
                    )
                    listMenu.add(shownItem!!)
                }
            }
            // The list is saved even when there is no current contract, in which case it is saved
            // unchanged.
            personalViewModel.saveItems(listMenu)

            val lineExist = mobileTabViewModel.loadLineContractState()
            val simReceived = mobileTabViewModel.loadContractState()

            // The chart shows only when the line exists, the SIM is not yet received and the
            // current line's item is marked shown. shownItem is a var captured by the lambda
            // above, so it cannot be smart-cast and needs the !! after the null check.
            if(lineExist && !simReceived && shownItem != null && shownItem!!.isShown()){
                binding.layoutChart.visibility = View.VISIBLE
                // The dialog receives the same list that was just saved, including any item added
                // above.
                binding.ivCloseChart.setOnSafeClickListener {
                    //フラグメント生成
                    val typeSelectFragment = ShowHideCapacityDialog(
                        this@PersonalFragment,
                        shownItem,
                        listMenu
                    )
                    typeSelectFragment.show(
                        childFragmentManager,
                        TAG_PREFERENCE_POPUP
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

        refillEntries.add(PieEntry(base, ""))
        refillEntries.add(PieEntry(currentUsage, ""))

        val lineDataFree = PieDataSet(refillEntries, "")
        val colorsChoice = ArrayList<Int>()
        // Colours match entries by index: buttercup colours the base slice and viking the usage
        // slice, so this order must follow the order of the entries.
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

        lineDataFree.y1(colorsChoice)

        binding.pieChart.data = PieData(
            lineDataFree
        ).let {
            it.L(
                j_2()
            )
            it.J(
                false
            )
            it
        }
        binding.pieChart.invalidate()
    }

    /*
    * 表示用ステータスにより表示を切り替え
    * 残容量表示
    * */
    private fun updateUsageSummary(summary: HomeSummary?) {
        // Without contract info nothing is updated, including the widgets.
        val info: ContractInfo = homeViewModel.contractInfo() ?: return

        // While hasNewNotice is false, dashes are shown instead of figures and the pie chart is
        // not redrawn.
        if (!hasNewNotice) {
            showPlaceholderUsage(summary)
        } else {
            setUsageText(summary)
            // Missing values fall back to 0, so a null summary draws two empty slices.
            drawUsageChart(summary?.remaining()?.toFloatValue() ?: 0f, summary?.used()?.toDoubleValue()?.toFloat() ?: 0f)
        }

        binding.switchSaveMode.isChecked = summary?.isSaveMode() as Boolean
        updateDetailVisibility()

        if(info.hidesSavingMode()){binding.tvSavingMode.gone();binding.layoutSavemode.gone()}
        // Home screen widgets are refreshed after every summary update that passes the contract
        // check.
        activity?.let { WidgetHelper.Companion.updateWidgets(it); }
    }

    private fun setClickListeners() {
        binding.btnDpointDiscount.setOnClickListener{ onDpointClick(this,it) }//Dポイントへ
        binding.btnPointGuide.setOnClickListener{ onPointGuideClick2(this,it) }
        binding.btnOcnTop.setOnClickListener{ onOcnTopClick(this,it) }
        binding.btnDpoint.setOnClickListener{ onDpointClick2(this,it) }
        binding.btnDButton.setOnClickListener{ onDButtonClick(this,it) }
        binding.btnDaccount.setOnClickListener{ onDaccountClick(this,it) }
        binding.btnHomeSetting.setOnClickListener { onHomeSettingClick(this,it) }
    }
    /*
    * 利用量表示
    * */
    private fun setUsageText(summary: HomeSummary?) {
        if (summary?.isMbUnit() == true) {
            binding.tvUsedAmount.text = summary.used().roundToInt().toString()
            binding.tvUsedUnit.text = context?.resources?.getString(R.string.mb)
            binding.tvUsedUnit.visibility = View.VISIBLE
            val baseToShow = summary.total().roundToInt()
            binding.tvTotalAmount.text =
                "/ ${baseToShow}${context?.resources?.getString(R.string.mb)}"
            // The zero check uses the rounded total, so a total below 0.5 MB shows "-" instead of
            // dividing by a near-zero value. For example, 300 used of 1000 shows 30. The result is
            // not capped, so 1200 of 1000 shows 120.
            if (summary.total().roundToInt() == 0) {
                binding.tvUsagePercent.text = "-"
            } else {
                val memoryUsedPercentage =
                    summary.used().toDoubleValue() /
                            summary.total().toFloatValue()
                binding.tvUsagePercent.text = (memoryUsedPercentage*100).roundToInt().toString()
            }
        } else {
            binding.tvUsedAmount.text = summary?.used()?.let { formatUsage(it) } ?: "0"
            binding.tvUsedUnit.text = context?.resources?.getString(R.string.gb)
            binding.tvUsedUnit.visibility = View.VISIBLE
            binding.tvTotalAmount.text =
                "/ ${summary?.total()?.let { formatCapacity(it) } ?: "0"}${context?.resources?.getString(R.string.gb)}"
            if (summary!=null) {
                // Unlike the MB branch, this compares the raw total, so any positive total,
                // however small, gives a percentage.
                if (summary.total() <= 0.0f) {
                    binding.tvUsagePercent.text = "-"
                } else {
                    val memoryUsedPercentage = summary.used().toDoubleValue() /
                            summary.total().toFloatValue()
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
        binding.tvUsagePercent.text = "-"
        if (summary?.isMbUnit() == true) {
            binding.tvUsedAmount.text = String.format(
                getString(R.string.init_plan_schedule_dash),
                context?.resources?.getString(R.string.mb)
            )
            // INVISIBLE rather than GONE keeps the unit's space, so the layout does not shift
            // between placeholder and real values.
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

    private fun onDpointClick(fragment: PersonalFragment, view: View){
        fragment.trackingViewModel.trackEvent(
            "OCN料金につかう")
        // The link is read from remote config at click time, so it can change without an app
        // update.
        val url = Firebase.remoteConfig.getString("url_dpoint_waribiki")
        fragment.requireActivity().openUrl(url)
    }

    private fun onPointGuideClick2(fragment: PersonalFragment, view: View){
        fragment.trackingViewModel.trackEvent(
            "訪問ポイントとは")
        val url = Firebase.remoteConfig.getString("url_ocn_pointguide")
        fragment.requireActivity().openUrl(url)
    }
}
