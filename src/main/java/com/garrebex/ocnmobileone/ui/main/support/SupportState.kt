package com.garrebex.ocnmobileone.ui.main.support

/**
 * Whether the support features can be used.
 */
data class SupportState(
    val canSupport: Boolean = false
)
