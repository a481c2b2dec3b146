package com.garrebex.ocnmobileone.utils.extensions

import android.animation.ObjectAnimator
import android.widget.ImageView

/**
 * Smooth rotation
 *
 * @param start start angle
 * @param end end angle
 * @param duration duration of animation
 */
fun ImageView.smoothRotation(
    start: Float,
    end: Float,
    duration: Long) {
    // Animates the "rotation" property in degrees, jumping to start first whatever the current
    // angle.
    val animator = ObjectAnimator.ofFloat(this, "rotation", start, end).apply {
        this.duration = duration
    }
    animator.start()
}
