/*
 * Tooltip for a stacked bar chart that shows two traffic figures for the touched bar: the bottom
 * segment as "current line" and the second segment as "other line". The chart calls refreshContent
 * on each highlight, which fills both TextViews in either two-decimal GB form or whole numbers,
 * then lets MarkerView measure the view so the offset can be computed from its real size. When the
 * two-argument constructor is used, chartUnit stays null and the whole-number branch is taken.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph.marker

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.DataUnit
import com.garrebex.ocnmobileone.utils.extensions.toFixed2
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String

import kotlin.math.roundToInt

class MultipleLineValueMarkerView : MarkerView {
    constructor(context: Context?, layoutResource: Int) : super(context, layoutResource)
    constructor(context: Context?, layoutResource: Int, chartUnit: DataUnit) : this(
        context,
        layoutResource
    ) {
        this.chartUnit = chartUnit
    }

    private val tvCurrentLineTraffic: TextView = findViewById(R.id.text_current_line_traffic)
    private val tvOtherLineTraffic: TextView = findViewById(R.id.text_other_line_traffic)
    /**
     * Set only by the three-argument constructor; its body runs after the property initializers,
     * so the assignment is not overwritten by this null.
     */
    private var chartUnit: DataUnit? = null

    /**
     * Expects a stacked BarEntry with at least two ranges. Each range's "to" is the running top of
     * the stack, so the second segment is its top minus the first top.
     */
    override fun refreshContent(e: Entry, highlight: Highlight) {
        if (chartUnit == DataUnit.GB) {
            val e = e as BarEntry
            val curLineTraffic: Float = e.ranges[0].to.toFixed2()
            val otherLineTraffic: Float =
                e.ranges[1].to.toFixed2() - curLineTraffic
            tvCurrentLineTraffic.text = curLineTraffic.toFixed2String()
            tvOtherLineTraffic.text = otherLineTraffic.toFixed2String()
        } else {
            val e = e as BarEntry
            // For example, tops of 3.6 and 10.2 round to 4 and 10, giving 4 and 6.
            val curLineTraffic: Int = e.ranges[0].to.roundToInt()
            val otherLineTraffic: Int = e.ranges[1].to.roundToInt() - curLineTraffic
            tvCurrentLineTraffic.text = "$curLineTraffic"
            tvOtherLineTraffic.text = "$otherLineTraffic"
        }

        // MarkerView measures and lays out the view here, so width and height below reflect the
        // new text.
        super.refreshContent(e, highlight)

        setOffset(
            -(width.toFloat() / 2),
            -(height.toFloat() + resources.getDimension(R.dimen._4dp))
        ) // centred horizontally, above the entry
    }
}
