package com.garrebex.ocnmobileone.ui.tutorial

/**
 * Told when a TutorialFragment is dismissed; while one is set, the fragment leaves completing the
 * step to it.
 */
interface TutorialDismissCallback {
    fun onDismiss()
}
