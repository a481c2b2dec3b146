package com.garrebex.ocnmobileone.ui.main.home

import com.garrebex.ocnmobileone.utils.ErrorInfo

/**
 * A request's state: loading, done, or failed with the error to show.
 */
data class HomeUiState(
    val isLoading: Boolean = false,
    val state: Boolean = false,
    val hasError: ErrorInfo? = null
)
