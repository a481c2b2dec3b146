/*
 * Holds one save-mode request state: a loading flag, the outcome, or a string-resource error id.
 */
package com.garrebex.ocnmobileone.ui.main.home

import androidx.annotation.StringRes

data class SaveModeResult (
    val loading: Boolean = false,
    val success: Boolean? = null,
    @StringRes val error: Int? = null
)
