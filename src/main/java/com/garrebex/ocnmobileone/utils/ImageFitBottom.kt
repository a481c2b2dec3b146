/*
 * Scales the drawable to fit the view with its aspect ratio kept, then shifts it so its bottom
 * meets the view's bottom. The matrix is rebuilt only on size change, from the drawable present
 * then.
 */
package com.garrebex.ocnmobileone.utils

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class ImageFitBottom @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context!!, attrs, defStyleAttr) {

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        drawable?.let { drawable ->
            val matrix = Matrix()

            val src = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            val dest = RectF(0f, 0f, w.toFloat(), h.toFloat())
            matrix.setRectToRect(src, dest, Matrix.ScaleToFit.CENTER)

            // E.g. 100×50 in 200×200: scale 2, centred at y 50–150, so the bottom moves 50 down to
            // 200.
            val points = floatArrayOf(0f, drawable.intrinsicHeight.toFloat())
            matrix.mapPoints(points)

            matrix.postTranslate(0f, h.toFloat() - points[1])

            imageMatrix = matrix
        }
    }
}
