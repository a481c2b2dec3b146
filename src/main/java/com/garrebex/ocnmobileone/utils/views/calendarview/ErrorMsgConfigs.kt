package com.garrebex.ocnmobileone.utils.views.calendarview

import com.garrebex.ocnmobileone.data.source.remote.api.response.ErrorMsgRemoteConfig

/**
 * The error message whose key is [error], or null when the list has none.
 */
fun findErrorMsgConfig(configs: List<ErrorMsgRemoteConfig>, error: String): ErrorMsgRemoteConfig? =
    configs.firstOrNull { it.error == error }
