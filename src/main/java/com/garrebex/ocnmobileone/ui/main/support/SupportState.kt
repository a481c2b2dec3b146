package com.garrebex.ocnmobileone.ui.main.support

/**
 * Whether the support features can be used, and the message of an error that kept them from
 * being set.
 */
data class SupportState(
    val canSupport: Boolean = false,
    val errorMessageId: Int? = null
)
