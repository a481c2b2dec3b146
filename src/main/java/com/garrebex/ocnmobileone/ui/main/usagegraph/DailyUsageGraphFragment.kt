/*
 * Shows a month of daily data usage as a stacked bar chart, with one bar per day split into the
 * selected line's traffic and other lines' traffic. The fragment observes the view model's daily
 * usage stream. Each emission clears the chart and rebuilds every piece from the same
 * DailyUserView: entries, axes, marker, optional capacity line and legend. Bar x positions are
 * list indices, and the x-axis labels and highlights are looked up by the same indices, so all of
 * them must be built from one list. Data is requested again whenever the fragment becomes visible.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentDailyUsageGraphBinding
import com.garrebex.ocnmobileone.ui.main.usagegraph.marker.MultipleLineValueMarkerView
import com.garrebex.ocnmobileone.ui.main.usagegraph.marker.SingleLineValueMarkerView
import com.garrebex.ocnmobileone.utils.DataUnit
import com.garrebex.ocnmobileone.utils.extensions.getDayOfMonth
import com.garrebex.ocnmobileone.utils.extensions.getDayOfWeek
import com.garrebex.ocnmobileone.utils.extensions.getDisplayYearMonth
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.Calendar

@AndroidEntryPoint
class DailyUsageGraphFragment : Hilt_DailyUsageGraphFragment() {
    private val viewModel by viewModels<DailyUsageGraphViewModel>()

    private var _binding: FragmentDailyUsageGraphBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is cleared when the view
     * is destroyed and this getter then throws.
     */
    private val binding get() = _binding!!

    private lateinit var chart: BarChart
    private lateinit var textCurrentMonth: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDailyUsageGraphBinding.inflate(inflater, container, false)
        val view: View = binding.root

        chart = binding.chart
        textCurrentMonth = binding.textCurrentMonth

        setDefaultStyleBarChart(chart)
        showCurrentMonth()

        // Observing with viewLifecycleOwner ties the subscription to the view, so emissions stop
        // once the view and its binding are gone.
        viewModel.dailyUserView.asLiveData().observe(viewLifecycleOwner) { duv ->
            clearChartAndResetAnimation(chart)
            fillChartData(duv)
            displayLegend(duv)
        }

        return view
    }

    /**
     * A fragment that is shown or hidden does not get onResume, so data is reloaded here when it
     * becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.getData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips loading while hidden, so a hidden fragment does not fetch on every resume.
        if (!this.isHidden) {
            viewModel.getData()
        }
    }

    private fun displayLegend(duv: DailyUserView) {
        if (duv.needDrawBasicCapacityLine) {
            binding.legendBasicCapacity.visibility = View.VISIBLE
        } else {
            binding.legendBasicCapacity.visibility = View.GONE
        }

        // The other-line legend entry only matters when a second stack segment can appear.
        if (duv.isSingleLine) {
            binding.legendOtherLine.visibility = View.GONE
        } else {
            binding.legendOtherLine.visibility = View.VISIBLE
        }
    }

    private fun showCurrentMonth() {
        textCurrentMonth.text = Calendar.getInstance().getDisplayYearMonth(requireContext())
    }

    /**
     * The chart's data is assigned only after the axes, marker and limit line are set up, and
     * invalidate then redraws everything at once.
     */
    private fun fillChartData(duv: DailyUserView) {
        val dailyUsageList = duv.dailyUsageList
        val chartUnit = duv.getChartUnit()

        // Specify data sets
        val barData = createBarData(
            createDataSet(
                createEntry(dailyUsageList, chartUnit)
            )
        )

        // Display left axis
        fillDataLeftAxis(chart, duv.highestDisplayValue(), chartUnit)

        // Display x axis
        fillDataXAxis(chart, dailyUsageList)

        // Set an offset for displaying popup marker in case of single line
        setOffsetTopForDisplayMarker(chart, duv.isSingleLine)

        // Draw marker
        if (duv.isSingleLine) {
            showSingleLineMarkerView(chart, dailyUsageList, chartUnit)
        } else {
            showMultipleLineMarkerView(chart, dailyUsageList, chartUnit)
        }

        // Draw extra basic capacity line
        if (duv.needDrawBasicCapacityLine) {
            // Converting the capacity into the chart unit keeps the limit line on the same scale
            // as the bar values.
            val basicCapacityInChartUnit = duv.getBasicDataCapacity(chartUnit)
            drawLimitLine(chart, basicCapacityInChartUnit)
        }

        // Display data to chart
        chart.data = barData

        chart.invalidate()
    }

    private fun createEntry(data: List<DailyUsageData>, chartUnit: DataUnit): List<BarEntry> {
        // Specify data
        val barEntries = ArrayList<BarEntry>()

        // The x value is the list index, not the date, so the x-axis formatter and
        // highlightOtherLineBar can use it to index back into the same list.
        for (i in data.indices) {
            // Stack order is [selected line, other line], and both values are converted from bytes
            // into the chart unit; the two colors in createDataSet follow this same order.
            val stackedData = floatArrayOf(
                chartUnit.convert(BigDecimal.valueOf(data[i].selectedLineTraffic), DataUnit.BYTE)
                    .toFloat(),
                chartUnit.convert(BigDecimal.valueOf(data[i].otherLineTraffic), DataUnit.BYTE)
                    .toFloat()
            )
            barEntries.add(BarEntry(i.toFloat(), stackedData))
        }

        return barEntries
    }

    private fun createDataSet(entries: List<BarEntry>): BarDataSet {
        // Create data sets with label as category
        val barDataSet = BarDataSet(entries, "Label")

        // Initialize formatter that don't display label
        barDataSet.valueFormatter = object : ValueFormatter() {
            // Returning an empty string hides the numeric value the library would otherwise draw
            // above each bar.
            override fun getFormattedValue(value: Float): String = ""
        }

        // Set alpha while touching bar
        barDataSet.highLightAlpha = 1

        // Set color for stacked bar chart
        barDataSet.setColors(
            ContextCompat.getColor(requireContext(), R.color.buttercup),
            ContextCompat.getColor(requireContext(), R.color.macaroni_and_cheese)
        )

        return barDataSet
    }

    private fun createBarData(dataSet: BarDataSet): BarData {
        // Bar width is in x-axis units, so with one bar per integer x, 0.57 leaves a gap of 0.43
        // between neighbouring bars.
        val barWidth = 0.57f
        val barData = BarData(dataSet)
        barData.barWidth = barWidth

        return barData
    }

    private fun fillDataLeftAxis(chart: BarChart, highestDisplayValue: Long, chartUnit: DataUnit) {
        chart.axisLeft.axisMinimum = MIN_LEFT_AXIS
        // Forcing exactly 7 labels spreads them evenly from MIN_LEFT_AXIS to the computed maximum,
        // including both ends.
        chart.axisLeft.setLabelCount(7, true)
        chart.axisLeft.axisMaximum = calculateLeftAxisMaximum(highestDisplayValue, chartUnit)
        chart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The baseline label is left blank, so the zero tick shows no text.
                return if (value == MIN_LEFT_AXIS) {
                    // Set blank string
                    ""
                } else {
                    // GB values keep two decimals because they are often fractional; other units
                    // are truncated, so 12.8 in MB is shown as 12 followed by the unit title.
                    if (chartUnit == DataUnit.GB) {
                        value.toFixed2String() + chartUnit.title
                    } else {
                        value.toInt().toString() + chartUnit.title
                    }
                }
            }
        }
    }

    private fun fillDataXAxis(chart: BarChart, dataObjects: List<DailyUsageData>) {
        val xAxisContents = ArrayList<String>()
        for (data in dataObjects) {
            xAxisContents.add(
                data.date.getDayOfMonth("yyyyMMdd").toString() + "(" + data.date.getDayOfWeek(
                    requireContext(),
                    "yyyyMMdd"
                ) + ")"
            )
        }

        // One label per bar
        chart.xAxis.granularity = 1f
        // value.toInt() indexes xAxisContents directly, which works only because the entries use
        // 0..n-1 as x values and the granularity of 1 keeps labels on whole numbers.
        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return xAxisContents[value.toInt()]
            }
        }
    }

    private fun showSingleLineMarkerView(
        chart: BarChart,
        dataObjects: List<DailyUsageData>,
        chartUnit: DataUnit
    ) {
        val markerView: SingleLineValueMarkerView =
            SingleLineValueMarkerView(requireContext(), R.layout.marker_view_single_line_value, chartUnit)
        chart.marker = markerView

        // The single-line and multi-line paths differ only in marker layout and class; both
        // pre-highlight the same bars.
        highlightOtherLineBar(dataObjects)
    }

    private fun showMultipleLineMarkerView(
        chart: BarChart,
        dataObjects: List<DailyUsageData>,
        chartUnit: DataUnit
    ) {
        val markerView: MultipleLineValueMarkerView =
            MultipleLineValueMarkerView(requireContext(), R.layout.marker_view_multiple_line_value, chartUnit)
        chart.marker = markerView

        highlightOtherLineBar(dataObjects)
    }

    private fun highlightOtherLineBar(dataObjects: List<DailyUsageData>) {
        val highlights = ArrayList<Highlight>()
        for (index in dataObjects.indices) {
            val dailyUsageData = dataObjects[index]
            if (!dailyUsageData.isNoUsage()) {
                // The arguments are the x index, data set 0 and stack index 1, which highlight the
                // other-line segment of each day that has usage, so its marker appears without a
                // touch.
                highlights.add(Highlight(index.toFloat(), 0, 1)) // Use index that stack bar occurs
            }
        }
        // This replaces any earlier highlights with the new set; an empty array leaves nothing
        // highlighted.
        chart.highlightValues(highlights.toTypedArray())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Serves both as the left axis minimum and as the value whose label is blanked, so
         * changing it moves both.
         */
        const val MIN_LEFT_AXIS: Float = 0f

        fun newInstance(): DailyUsageGraphFragment {
            return DailyUsageGraphFragment()
        }
    }
}
