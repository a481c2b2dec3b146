/*
 * Holds the ads load state: a loading flag, the wrapped result, or a string-resource error id.
 */
package com.garrebex.ocnmobileone.ui.main.home.ads

import androidx.annotation.StringRes

data class AdsResult(
    val loading: Boolean = false,
    val success: AdResultView? = null,
    @StringRes val error: Int? = null
)
