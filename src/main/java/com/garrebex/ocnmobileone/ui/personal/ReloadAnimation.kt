package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.smoothRotation

/**
 * Animation for the reload icon.
 * Rotates the reload icon by a full turn.
 */
internal class ReloadAnimation(private val fragment: PersonalFragment) : () -> Unit {
    override fun invoke() {
        animateReload()
    }

    private fun animateReload() {
        with(fragment) {
            // One full turn, from 0 to 360 degrees, lasting the ivDateUpdateTimeDuration integer
            // resource.
            binding.ivReload.smoothRotation(
                0f,
                360f,
                resources.getInteger(R.integer.ivDateUpdateTimeDuration).toLong()
            )
        }
    }
}
