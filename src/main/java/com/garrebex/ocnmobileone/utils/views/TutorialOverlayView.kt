package com.garrebex.ocnmobileone.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import com.garrebex.ocnmobileone.R

/**
 * The tutorial's backdrop: the whole view is dimmed except the target rectangle (window
 * coordinates), which stays clear so the explained part of the screen shows through.
 */
class TutorialOverlayView(
    context: Context,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
) : View(context) {

    private val target = RectF(left, top, right, bottom)
    private val dimColor = ContextCompat.getColor(context, R.color.black_trans_80)
    private val backdrop = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Even-odd filling of the view's bounds and the target leaves the target undrawn.
        backdrop.reset()
        backdrop.fillType = Path.FillType.EVEN_ODD
        backdrop.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        backdrop.addRect(target, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(backdrop)
        canvas.drawColor(dimColor)
        canvas.restore()
    }
}
