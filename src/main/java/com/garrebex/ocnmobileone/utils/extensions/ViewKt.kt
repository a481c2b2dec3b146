package com.garrebex.ocnmobileone.utils.extensions

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.SystemClock
import android.view.TouchDelegate
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Change view background
 *
 * @param fromColor from color
 * @param toColor to color
 * @param duration duration of animation
 */
fun View.changeBackground(@ColorRes fromColor: Int,
                          @ColorRes toColor: Int,
                          duration: Long) {
    // ArgbEvaluator blends each color channel separately; resource ids are resolved to color ints
    // first.
    ObjectAnimator.ofObject(
        this,
        "backgroundColor",
        ArgbEvaluator(),
        ContextCompat.getColor(this.context, fromColor),
        ContextCompat.getColor(this.context, toColor)
    ).apply {
        this.duration = duration
    }.start()
}

/***
 * Increase the touch area of the view. This function helps location around at the boundary of view can click
 * @param pixel the distance you want to expand
 */
fun View.increaseTouchArea(pixel: Int) {
    // Posting waits for layout so getHitRect returns real bounds; the parent must be a View.
    val parent = this.parent as View
    parent.post {
        val rect = Rect()
        this.getHitRect(rect)
        rect.top -= pixel
        rect.left -= pixel
        rect.bottom += pixel
        rect.right += pixel
        // A parent holds one TouchDelegate, so enlarging another child of the same parent replaces
        // this one.
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * Display view with [View.VISIBLE] visibility state.
 *
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Display view with [View.GONE] visibility state.
 *
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Sets a click listener that ignores taps coming within [interval] milliseconds of the last one it
 * passed on, so a double tap doesn't run the action twice.
 */
fun View.setOnSafeClickListener(interval: Long = 1000L, onSafeClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        onSafeClick(it)
    }
}
