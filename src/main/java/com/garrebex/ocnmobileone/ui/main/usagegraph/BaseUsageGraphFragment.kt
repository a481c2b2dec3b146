package com.garrebex.ocnmobileone.ui.main.usagegraph

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.DataUnit
import java.math.BigDecimal
import java.math.RoundingMode

open class BaseUsageGraphFragment : Fragment() {

    companion object {
        const val MAX_LEFT_AXIS_MB_INTERVAL = 60f
        const val MAX_LEFT_AXIS_GB_INTERVAL = 0.6f
    }

    fun setDefaultStyleBarChart(chart: BarChart) {
        chart.run {
            // set default properties
            xAxis.setDrawGridLines(false)
            axisLeft.setDrawGridLines(false)
            axisRight.isEnabled = false
            axisLeft.axisLineWidth = 1f // set default line width left axis

            axisLeft.axisLineColor = ContextCompat.getColor(
                requireContext(),
                R.color.silver
            ) // set default line color for left axis

            xAxis.axisLineWidth = 1f // set default line width bottom axis

            xAxis.axisLineColor = ContextCompat.getColor(
                requireContext(),
                R.color.silver
            )  // set default line color for x axis

            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(false)

            axisLeft.textSize = 10f // set default text size for left axis
            axisLeft.textColor =
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_charcoal
                ) // set default text color for left axis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.textColor =
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_charcoal
                ) // set default text color for bottom axis
            xAxis.textSize = 10f // set default text size for bottom axis
        }
    }

    fun calculateLeftAxisMaximum(highestDisplayValue: Long, chartUnit: DataUnit): Float {
        val valueBytes = highestDisplayValue.toBigDecimal()
        val displayValue = chartUnit.convert(valueBytes, DataUnit.BYTE)
        // Left axis interval is 60 for the MB view, 0.6 otherwise
        val axisInterval = if (chartUnit == DataUnit.MB) MAX_LEFT_AXIS_MB_INTERVAL
        else MAX_LEFT_AXIS_GB_INTERVAL
        // divide the displayed value by the interval
        val calculatedInterval = displayValue / BigDecimal(axisInterval.toString())
        // Round the interval count up and multiply it back by the interval
        val leftAxisMaximum = calculatedInterval.setScale(0, RoundingMode.UP).toFloat() * axisInterval
        // With zero or negative usage the maximum would be 0, so the axis falls back to one
        // interval.
        return if (leftAxisMaximum <= 0f) axisInterval // set default maximum value for left axis
        else leftAxisMaximum
    }

    fun drawLimitLine(chart: BarChart, limit: Float) {
        val limitLine = LimitLine(limit, "").apply {
            lineWidth = 1f
            lineColor = ContextCompat.getColor(requireContext(), R.color.viking)
            enableDashedLine(10f, 10f, 10f)
        }
        chart.axisLeft.addLimitLine(limitLine)
    }

    /**
     * clear() drops the data but not the axis limit lines, so they are removed here to keep
     * repeated drawLimitLine calls from stacking lines.
     */
    fun clearChartAndResetAnimation(chart: BarChart) {
        chart.clear()
        chart.axisLeft.removeAllLimitLines()
        chart.animateXY(800, 800)
    }

    fun setOffsetTopForDisplayMarker(
        chart: BarChart,
        isSingleLine: Boolean
    ) {
        // The chart adds minOffset on top of extraTopOffset, so subtracting it makes the total top
        // space equal the marker height.
        if (isSingleLine) {
            chart.extraTopOffset =
                resources.getDimension(R.dimen.bar_chart_single_line_marker_height) / resources.displayMetrics.density - chart.minOffset
        } else {
            chart.extraTopOffset =
                resources.getDimension(R.dimen.bar_chart_multiple_line_marker_height) / resources.displayMetrics.density - chart.minOffset
        }
    }
}
