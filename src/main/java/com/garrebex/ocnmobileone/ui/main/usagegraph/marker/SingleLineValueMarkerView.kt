/*
 * Tooltip for a single-series chart that shows the touched entry's y value. It uses two decimals
 * when the unit is GB and a rounded whole number otherwise, then positions itself centred above
 * the point. When built without a unit, chartUnit stays null and whole numbers are shown.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph.marker

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.DataUnit
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String

import kotlin.math.roundToInt

class SingleLineValueMarkerView : MarkerView {

    constructor(context: Context?, layoutResource: Int) : super(context, layoutResource)
    constructor(context: Context?, layoutResource: Int, chartUnit: DataUnit) : this(
        context,
        layoutResource
    ) {
        this.chartUnit = chartUnit
    }

    private var chartUnit: DataUnit? = null

    private val tvContent: TextView = findViewById(R.id.text_current_line_traffic)

    /**
     * For example, a y of 2.5 in a non-GB chart shows "3", because roundToInt rounds halves up.
     */
    override fun refreshContent(e: Entry, highlight: Highlight) {
        if (chartUnit == DataUnit.GB) {
            tvContent.text = "${e.y.toFixed2String()}"
        } else {
            tvContent.text = "${e.y.roundToInt()}"
        }

        // The offset must be set after this call, since the super call is where the new size is
        // measured.
        super.refreshContent(e, highlight)

        setOffset(
            -(width.toFloat() / 2),
            -(height.toFloat() + resources.getDimension(R.dimen._4dp))
        ) // centred horizontally, above the entry
    }
}
