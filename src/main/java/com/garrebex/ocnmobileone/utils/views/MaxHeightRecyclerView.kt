/*
 * Caps the RecyclerView's measured height at maxHeightRecyclerView pixels when that field is set;
 * while it is null, measuring is left unchanged.
 */
package com.garrebex.ocnmobileone.utils.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView : RecyclerView {

    var maxHeightRecyclerView: Int? = null

    constructor(context: Context) : super(context)
    constructor(context: Context,attr:AttributeSet?) : super(context,attr)
    constructor(context: Context,attr:AttributeSet?,defStyleAttr:Int) : super(context,attr,defStyleAttr)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var finalHeightSpec = heightSpec
        // If we have a max height - override original size spec
        maxHeightRecyclerView?.let {
            // With a cap of 400, an UNSPECIFIED spec or an EXACTLY 600 spec becomes AT_MOST 400,
            // while an AT_MOST 300 spec is kept as it is.
            if (MeasureSpec.getMode(finalHeightSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(finalHeightSpec) > it) {
                finalHeightSpec = MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthSpec, finalHeightSpec)
    }
}
