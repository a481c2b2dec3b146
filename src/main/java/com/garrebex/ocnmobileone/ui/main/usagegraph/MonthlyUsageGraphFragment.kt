/*
 * Shows one month of data usage as a stacked daily bar chart, with a summary, a legend and arrows
 * to the previous and next month. The view model's monthlyUserView flow is observed as LiveData
 * tied to the view lifecycle, and each emission redraws the screen: the chart is cleared, entries
 * become a data set and then bar data, the axes are set, and the legend, summary and month labels
 * are updated. The arrows only ask the view model to change month, and the new emission redraws
 * the screen. Data is requested again on resume and when a hidden fragment is shown again.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph

import android.os.Bundle
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentMonthlyUsageGraphBinding
import com.garrebex.ocnmobileone.utils.DataUnit
import com.garrebex.ocnmobileone.utils.extensions.monthGreaterThanOrEqual
import com.garrebex.ocnmobileone.utils.extensions.getDisplayYearMonth
import com.garrebex.ocnmobileone.utils.extensions.nextMonth
import com.garrebex.ocnmobileone.utils.extensions.previousMonth
import com.garrebex.ocnmobileone.utils.extensions.toFixed2
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import kotlin.math.ceil

@AndroidEntryPoint
class MonthlyUsageGraphFragment : Hilt_MonthlyUsageGraphFragment() {
    companion object {
        fun newInstance() = MonthlyUsageGraphFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; onDestroyView clears it so the
     * fragment does not keep the destroyed view hierarchy.
     */
    private var _binding: FragmentMonthlyUsageGraphBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that runs after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Taken from the binding in onCreateView; reading any of these earlier throws because they are
     * lateinit.
     */
    private lateinit var chart: BarChart
    private lateinit var textCurrentMonth: TextView
    private lateinit var textPreviousMonth: TextView
    private lateinit var textNextMonth: TextView
    private lateinit var layoutActionPreviousMonth: View
    private lateinit var layoutActionNextMonth: View

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes that recreate
     * the view.
     */
    private val viewModel: MonthlyUsageGraphViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMonthlyUsageGraphBinding.inflate(inflater, container, false)
        val root: View = binding.root

        chart = binding.chart
        textCurrentMonth = binding.textCurrentMonth
        textNextMonth = binding.textNextMonth
        textPreviousMonth = binding.textPreviousMonth
        layoutActionPreviousMonth = binding.layoutActionPreviousMonth
        layoutActionNextMonth = binding.layoutActionNextMonth

        setDefaultStyleBarChart(chart)
        setDefaultStyleBarChart(chart)

        // Each emission rebuilds the whole chart, and the chart is cleared before new data is
        // added; observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.monthlyUserView.asLiveData().observe(viewLifecycleOwner) { muv ->
            clearChartAndResetAnimation(chart)
            fillChartData(muv)
            displayLegend(muv)
            showSummaryData(muv)

            showMonth(muv.selectMonth, muv.dataRange)
        }

        layoutActionPreviousMonth.setOnClickListener { onPreviousMonthClicked() }
        layoutActionNextMonth.setOnClickListener { onNextMonthClicked() }

        return root
    }

    /**
     * Runs when a transaction shows or hides this fragment, so data is requested each time it
     * becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) { viewModel.getData() }
    }

    override fun onResume() {
        super.onResume()
        // Hidden fragments skip the request, so only a visible fragment fetches when the activity
        // resumes.
        if (!isHidden) {
            viewModel.getData()
        }
    }

    /**
     * Shows an arrow only when the neighbouring month passes monthGreaterThanOrEqual against
     * dataRange. For a range of January to March with January selected, December fails the
     * lower-bound check and its arrow is hidden, while February passes the upper-bound check and
     * its arrow is shown.
     */
    private fun showMonth(calendar: Calendar, dataRange: Range<Calendar>) {
        textCurrentMonth.text = calendar.getDisplayYearMonth(requireContext())

        val previousMonth = calendar.previousMonth()
        if (previousMonth.monthGreaterThanOrEqual(dataRange.lower)) {
            val monthInDisplay = calendar.previousMonth().getDisplayYearMonth(requireContext())
            textPreviousMonth.text = monthInDisplay
            layoutActionPreviousMonth.visibility = View.VISIBLE
        } else {
            layoutActionPreviousMonth.visibility = View.GONE
        }

        val nextMonth = calendar.nextMonth()
        if (dataRange.upper.monthGreaterThanOrEqual(nextMonth)) {
            val monthInDisplay = calendar.nextMonth().getDisplayYearMonth(requireContext())
            textNextMonth.text = monthInDisplay
            layoutActionNextMonth.visibility = View.VISIBLE
        } else {
            layoutActionNextMonth.visibility = View.GONE
        }
    }

    private fun onPreviousMonthClicked() {
        viewModel.previousMonth()
    }

    private fun onNextMonthClicked() {
        viewModel.nextMonth()
    }

    /**
     * The basic-capacity legend follows whether a limit line is drawn, and the other-line legend
     * appears only when several lines are present.
     */
    private fun displayLegend(muv: MonthlyUserView) {
        if (muv.needDrawBasicCapacityLine) {
            binding.legendBasicCapacity.visibility = View.VISIBLE
        } else {
            binding.legendBasicCapacity.visibility = View.GONE
        }

        if (muv.isSingleLine) {
            binding.legendOtherLine.visibility = View.GONE
        } else {
            binding.legendOtherLine.visibility = View.VISIBLE
        }
    }

    /**
     * A single line shows only the selected line's usage. Otherwise the total is shown with a
     * breakdown, where the other-line share is the total minus the selected value, both rounded to
     * two decimals first. If the total rounds to 3.46 and the selected line to 1.20, the other
     * lines show 2.26.
     */
    private fun showSummaryData(muv: MonthlyUserView) {
        if (muv.isSingleLine) {
            binding.textSummaryDataUsage.text = "${getString(R.string.monthly_usage)}:" +
                    "${muv.totalDataUsage.selectedLineInGb().toFixed2String()}GB"
            // The music text is written only when music usage exists; the visibility line at the
            // end hides the view otherwise, so old text is never seen.
            muv.totalMusicUsage
                ?.let {
                    binding.textSummaryMusicUsage.text = "${getString(R.string.music_count_free_usage)}:" +
                            "${it.selectedLineInGb().toFixed2String()}GB"
                }
        } else {
            val otherDataUsage = muv.totalDataUsage.totalInGb().toFixed2() - muv.totalDataUsage.selectedLineInGb().toFixed2()
            binding.textSummaryDataUsage.text = "${getString(R.string.monthly_usage)}:${
                muv.totalDataUsage.totalInGb().toFixed2String()
            }GB(${
                getString(R.string.selected_line)
            }:${
                muv.totalDataUsage.selectedLineInGb().toFixed2String()
            }GB、${
                getString(R.string.other_lines)
            }:${
                otherDataUsage.toFixed2String()
            }GB)"

            muv.totalMusicUsage
                ?.let {
                    val otherUsage = it.totalInGb().toFixed2() - it.selectedLineInGb().toFixed2()
                    binding.textSummaryMusicUsage.text =
                        "${getString(R.string.music_count_free_usage)}:${
                            it.totalInGb().toFixed2String()
                        }GB(${
                            getString(R.string.selected_line)
                        }:${
                            it.selectedLineInGb().toFixed2String()
                        }GB、${
                            getString(R.string.other_lines)
                        }:${
                            otherUsage.toFixed2String()
                        }GB)"
                }
        }
        binding.textSummaryMusicUsage.visibility = if (muv.totalMusicUsage != null) View.VISIBLE else View.GONE
    }

    /**
     * The axes and the optional limit line are set before the data is assigned, and invalidate
     * then triggers the redraw.
     */
    private fun fillChartData(muv : MonthlyUserView) {
        val dataList = muv.dailyUsageList
        val unitValue = muv.getChartUnit()

        createEntry(dataList, unitValue)
            .createDataSet()
            .createBarData()
            .let { data ->
                chart.fillDataLeftAxis(muv.highestDisplayValue(), unitValue)
                chart.fillDataXAxis(dataList.size)

                if (muv.needDrawBasicCapacityLine) {
                    drawLimitLine(chart, muv.getBasicDataCapacity(unitValue))
                }

                setOffsetTopForDisplayMarker(chart, muv.isSingleLine)

                chart.data = data
                chart.invalidate()
            }
    }

    /**
     * Builds one stacked entry per day at x = index, with the selected line first and other lines
     * second. This order matches the two colours in createDataSet. Byte counts are converted into
     * the chart's unit.
     */
    private fun createEntry(data: List<DailyUsageData>, chartUnit: DataUnit): MutableList<BarEntry> {
        val list = mutableListOf<BarEntry>()
        data.forEachIndexed { index, it ->
            //create entry
            list.add(
                BarEntry(
                    index.toFloat(),
                    floatArrayOf(
                        chartUnit.convert(it.selectedLineTraffic.toBigDecimal(), DataUnit.BYTE)
                            .toFloat(),
                        chartUnit.convert(it.otherLineTraffic.toBigDecimal(), DataUnit.BYTE)
                            .toFloat()
                    )
                )
            )
        }

        return list
    }

    /**
     * The formatter returns empty strings, so no value text is drawn on the bars. A highlight
     * alpha of 1 out of 255 makes the tap highlight almost invisible.
     */
    private fun List<BarEntry>.createDataSet(): BarDataSet {
        val barDataSet = BarDataSet(this, "Label")
        barDataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = ""
        }

        barDataSet.highLightAlpha = 1
        barDataSet.setColors(
            ContextCompat.getColor(requireContext(), R.color.buttercup),
            ContextCompat.getColor(requireContext(), R.color.macaroni_and_cheese)
        )
        return barDataSet
    }

    private fun BarDataSet.createBarData(): BarData {
        val barData = BarData(this)
        // With entries one x unit apart, a width of 1 makes neighbouring bars touch with no gap.
        barData.barWidth = 1f
        return barData
    }

    /**
     * The axis runs from 0 to the computed maximum, with exactly seven labels spread evenly
     * because the label count is forced. The label at 0 is left blank. GB values show two decimals
     * and other units show whole numbers.
     */
    private fun BarChart.fillDataLeftAxis(highestDisplayValue: Long, chartUnit: DataUnit) {
        this.axisLeft.axisMinimum = 0f
        this.axisLeft.setLabelCount(7, true)
        this.axisLeft.axisMaximum = calculateLeftAxisMaximum(highestDisplayValue, chartUnit)
        this.axisLeft.valueFormatter = object: ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return if (value == 0f)
                    ""
                else if (DataUnit.GB == chartUnit)
                    "${value.toFixed2String()}${chartUnit.title}"
                else
                    "${value.toInt()}${chartUnit.title}"
            }
        }
    }

    /**
     * Pads half a unit on each side so the first and last bars are drawn at full width; 30 days
     * give a range of -0.5 to 29.5.
     */
    private fun BarChart.fillDataXAxis(itemCount: Int) {
        this.xAxis.axisMinimum = -0.5f
        this.xAxis.axisMaximum = itemCount.toFloat() - 0.5f

        // Runs the base computation first, then replaces its label positions with every seventh
        // index from the first whole number at or above min. For -0.5 to 29.5 this gives 0, 7, 14,
        // 21 and 28. The array is created with placeholder values and then overwritten with these
        // positions.
        val xAxisRenderer = object : XAxisRenderer(this.viewPortHandler, this.xAxis, this.getTransformer(YAxis.AxisDependency.LEFT)) {
            override fun computeAxisValues(min: Float, max: Float) {
                super.computeAxisValues(min, max)
                val entries = mutableListOf<Float>()
                var start = ceil(min)
                while (start <= max) {
                    entries.add(start)
                    start += 7
                }
                mXAxis.mEntryCount = entries.size
                mXAxis.mEntries = FloatArray(entries.size) { num -> num.toFloat() }
                for (i in entries.indices){
                    mXAxis.mEntries[i] = entries[i]
                }
            }
        }

        this.xAxisRenderer = xAxisRenderer

        // Entry indices start at 0, so adding 1 shows day numbers; the positions above become
        // labels 1, 8, 15, 22 and 29.
        this.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return (value.toInt() + 1).toString()
            }
        }
    }

    /**
     * Drops the binding together with the view; the fragment instance may live on, for example
     * while hidden or on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
