/*
 * Draws a ring chart of used versus remaining data: a full ring in one colour, an arc in a second
 * colour for the used share starting at 12 o'clock, and a rounded label box showing the amount at
 * the midpoint of each part. Callers set isMB, useData, remainData and totalData, then call
 * animateProgress with an end angle. Its animator writes sweepAngle on every frame and
 * invalidates, so onDraw repaints the arc and moves the used label with it. getSweepAngle turns
 * the data fields into that proportional angle. All paints are set up once in init, and
 * drawDataText draws both labels.
 */
package com.garrebex.ocnmobileone.utils.views

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Custom View whose JvmOverloads constructor allows inflation from XML as well as creation in
 * code.
 */
class OcnPieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        const val ARC_FULL_ROTATION_DEGREE = 360f
        /**
         * Canvas angles run clockwise from 3 o'clock, so 270 degrees is 12 o'clock, where the used
         * arc begins.
         */
        const val THREE_QUARTER_ROTATION_DEGREE = 270f
        /**
         * Property name shared by the PropertyValuesHolder and the update listener that reads the
         * animated value back.
         */
        const val SWEEP_ANGLE_VALUE_HOLDER = "sweepAngle"
    }

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var circleRect = RectF()
    /**
     * Ring thickness, used by both ring paints and in the inset and label-distance maths in
     * onDraw.
     */
    private val circleStroke = resources.getDimension(R.dimen._40dp)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Fixed size of each label box; the width also sets how far the ring is inset from the view
     * edges.
     */
    private val textWidth = resources.getDimension(R.dimen._61dp)
    private val textHeight = resources.getDimension(R.dimen._24dp)
    private val textSize = resources.getDimension(R.dimen._14dp)
    private val textStrokeWidth = resources.getDimension(R.dimen._2dp)
    private val useBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val useStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val useTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val remainBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val remainStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val remainTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Setting these fields does not redraw, so changes appear on the next invalidate. A label is
     * drawn only when its value is above zero.
     */
    var isMB = false
    var useData = 0.0
    var remainData = 0.0
    var totalData = 0.0

    /**
     * Current arc length in degrees, changed only by the animator, so the progress arc is empty
     * until animateProgress runs.
     */
    private var sweepAngle = 0f
        private set

    init {
        initCirclePaint()
        initProgressPaint()
        initUseTextPaint()
        initRemainTextPaint()
    }

    private fun initCirclePaint() {
        circlePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = circleStroke
            color = ContextCompat.getColor(context, R.color.viking)
        }
    }

    private fun initProgressPaint() {
        progressPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = circleStroke
            color = ContextCompat.getColor(context, R.color.buttercup)
        }
    }

    private fun initUseTextPaint() {
        useTextPaint.apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = this@OcnPieChart.textSize
        }

        useStrokePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = textStrokeWidth
            color = Color.WHITE
        }

        useBackgroundPaint.apply {
            color = ContextCompat.getColor(context, R.color.buttercup)
        }
    }

    private fun initRemainTextPaint() {
        remainTextPaint.apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = this@OcnPieChart.textSize
        }

        remainStrokePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = textStrokeWidth
            color = Color.WHITE
        }

        remainBackgroundPaint.apply {
            color = ContextCompat.getColor(context, R.color.viking)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // Inset of half a label width, half the ring stroke and the label outline width, so a
        // label centred on the ring's outer rim still fits inside the view.
        val offsetRect = textWidth / 2 + circleStroke / 2 + textStrokeWidth
        circleRect.apply {
            set(offsetRect, offsetRect, width - offsetRect, height - offsetRect)
        }
        // The full background ring is drawn first so the progress arc paints over it.
        canvas.drawArc(circleRect, 0f, ARC_FULL_ROTATION_DEGREE, false, circlePaint)
        canvas.drawArc(
            circleRect,
            THREE_QUARTER_ROTATION_DEGREE,
            sweepAngle,
            false,
            progressPaint
        )
        // Radius to the stroke's centre line plus half its thickness gives the ring's outer rim,
        // where both labels are centred.
        val deltaRect = ((circleRect.width()) / 2 + circleStroke / 2)
        val cornerText = resources.getDimension(R.dimen._20dp)

        if (useData > 0) {
            //Draw the use data label at the middle of the progress arc
            val useDataText = if(isMB) useData.roundToInt().toString() + context.resources.getString(R.string.mb)
                                else useData.toFloat().toFixed2String() + context.resources.getString(R.string.gb)

            // The angle is measured clockwise from 12 o'clock: x adds sin and y subtracts cos
            // because screen y grows downward. With sweepAngle 90 the label sits at 45 degrees,
            // halfway along the used arc.
            val useDataPointX =
                (circleRect.centerX() + deltaRect * sin(Math.toRadians((sweepAngle / 2).toDouble()))).toFloat()
            val useDataPointY =
                (circleRect.centerY() - deltaRect * cos(Math.toRadians((sweepAngle / 2).toDouble()))).toFloat()
            drawDataText(
                canvas,
                useDataText,
                useDataPointX,
                useDataPointY,
                cornerText,
                useTextPaint,
                useBackgroundPaint,
                useStrokePaint
            )
        }

        if (remainData > 0) {
            //Draw the remain data label at the middle of the remaining arc
            val remainDataText = if(isMB) remainData.roundToInt().toString() + context.resources.getString(R.string.mb)
                                else remainData.toFloat().toFixed2String() + context.resources.getString(R.string.gb)
            // The remaining arc runs from sweepAngle to 360, so its midpoint is (sweepAngle + 360)
            // / 2; with sweepAngle 90 that is 225 degrees, lower left, and with 0 it is 180, the
            // bottom.
            val remainDataPointX = (circleRect.centerX() + deltaRect * sin(
                Math.toRadians(
                    (
                            sweepAngle + ARC_FULL_ROTATION_DEGREE
                            ) / 2
                            .toDouble()
                )
            )
            ).toFloat()
            val remainDataPointY = (circleRect.centerY() - deltaRect * cos(
                Math.toRadians(
                    (
                            sweepAngle + ARC_FULL_ROTATION_DEGREE
                            ) / 2
                            .toDouble()
                )
            )
            ).toFloat()

            drawDataText(
                canvas,
                remainDataText,
                remainDataPointX,
                remainDataPointY,
                cornerText,
                remainTextPaint,
                remainBackgroundPaint,
                remainStrokePaint
            )
        }
    }

    /**
     * Draws a textWidth by textHeight rounded box centred on the given point, filled, outlined,
     * then labelled.
     */
    private fun drawDataText(
        canvas: Canvas,
        text: String,
        centerX: Float,
        centerY: Float,
        cornerRadius: Float,
        textPaint: Paint,
        textBackgroundPaint: Paint,
        textStrokePaint: Paint
    ) {
        val rect = RectF(
            centerX - textWidth / 2,
            centerY - textHeight / 2,
            centerX + textWidth / 2,
            centerY + textHeight / 2
        )

        // Fill comes before the outline so the outline stays visible on top.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, textBackgroundPaint)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, textStrokePaint)
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline until
        // the glyphs are vertically centred on centerY. Both text paints share the same size, so
        // either paint's metrics give the same offset.
        val textPointY =
            centerY - (useTextPaint.descent() + useTextPaint.ascent()) / 2
        canvas.drawText(text, centerX, textPointY, textPaint)
    }

    /**
     * Each call starts a new animation from 0 to endAngleDegree, so the arc always regrows from
     * empty.
     */
    fun animateProgress(endAngleDegree: Float) {
        val pvhAngleValue = PropertyValuesHolder.ofFloat(
            SWEEP_ANGLE_VALUE_HOLDER,
            0f,
            endAngleDegree
        )
        ValueAnimator().apply {
            setValues(
                pvhAngleValue
            )
            interpolator = LinearOutSlowInInterpolator()
            // Duration grows one step per quarter turn; for example 200 degrees falls in 181..270
            // and runs for 1000 ms. An angle outside every range keeps the animator's default
            // duration.
            when (endAngleDegree) {
                in 0f..90f -> {
                    duration = 500
                }
                in 91f..180f -> {
                    duration = 750
                }
                in 181f..270f -> {
                    duration = 1000
                }
                in 271f..360f -> {
                    duration = 1250
                }
            }
            // Each frame stores the interpolated angle and invalidates, which triggers onDraw with
            // the new arc.
            addUpdateListener { valueAnimator ->
                sweepAngle = valueAnimator.getAnimatedValue(SWEEP_ANGLE_VALUE_HOLDER) as Float
                invalidate()
            }
        }.start()
    }

    /**
     * Returns the used share of totalData in degrees; for example, useData 3 of totalData 12 gives
     * 90.0, and a negative total also returns 0.0.
     */
    fun getSweepAngle(): Double {
        if (totalData <= 0) { // Prevent divide by zero
            return 0.0
        }
        return useData * 360f/totalData
    }
}
