/*
 * Draws a dotted vertical line down the horizontal centre of the view. Every constructor builds
 * the paint and a path effect that stamps a small circle at fixed spacing along any stroked path.
 * onDraw then rebuilds a single line from near the top to the bottom edge and strokes it with that
 * effect.
 */
package com.garrebex.ocnmobileone.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.PathEffect
import android.util.AttributeSet
import android.view.View
import com.garrebex.ocnmobileone.R

class DashedLineView : View {
    private var pathEffect: PathEffect? = null
    private lateinit var path: Path
    private var dashRadius = 0f
    private lateinit var paint:Paint
    constructor(context: Context) : super(context) {
        initDashStyle(context)
    }

    /**
     * The circle radius comes from _2dp and the distance between stamps from _9dp, and with phase
     * 0 the first dot is centred on the path's start.
     */
    private fun initDashStyle(context: Context) {
        paint = Paint()
        paint.apply {
            style = Paint.Style.STROKE
            color = context.resources.getColor(R.color.bg_coupon_dotted)
        }

        path = Path()
        val radius = context.resources.getDimensionPixelSize(R.dimen._2dp).toFloat()
        val spacing = context.resources.getDimensionPixelSize(R.dimen._9dp).toFloat()
        val absolutePath = Path()
        absolutePath.addCircle(0f, 0f, radius, Path.Direction.CW)
        pathEffect = PathDashPathEffect(absolutePath, spacing, 0f, PathDashPathEffect.Style.ROTATE)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint!!.pathEffect = pathEffect
        val height = measuredHeight
        // Dividing the integer width by a float gives a float centre, so a width of 21 puts the
        // line at x 10.5.
        val posX = measuredWidth / 2.toFloat()
        // Resetting means each draw replaces the line instead of adding another segment to it.
        path.reset()
        path.moveTo(posX, 10f) // Start X and Y coordinate
        path.lineTo(posX, height.toFloat()) // Draw vertical line
        canvas.drawPath(path, paint!!)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initDashStyle(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initDashStyle(context)
    }
}
