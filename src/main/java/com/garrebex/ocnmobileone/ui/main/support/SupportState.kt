package com.garrebex.ocnmobileone.ui.main.support

import androidx.annotation.StringRes

/**
 * Whether the support features can be used, the message of an error that kept them from being
 * set, and the state events of the weather region sheet: loading, the region groups handled, or
 * the message of an error ([error] defaults to [regionGroupsErrorResId], so a failed region load
 * shows its message).
 */
data class SupportState(
    val canSupport: Boolean = false,
    val errorMessageId: Int? = null,
    val isLoading: Boolean = false,
    val regionGroupsError: Boolean = false,
    @StringRes val regionGroupsErrorResId: Int? = null,
    @StringRes val error: Int? = regionGroupsErrorResId
)
