package com.garrebex.ocnmobileone.utils.extensions

import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat

/**
 * Disable the swipe event in the SwitchCompat control
 */
fun SwitchCompat.disableSwipe() {
    // Consuming move events blocks dragging the thumb, so only taps toggle the switch.
    setOnTouchListener { _, event ->
        event.actionMasked == MotionEvent.ACTION_MOVE
    }
}
