package com.garrebex.ocnmobileone.utils

import com.garrebex.ocnmobileone.data.ApiResult

/**
 * The text of a failed result: its message, else its code or msgId; null for a success or an
 * unknown failure.
 */
fun ApiResult<*>.toMessage(): String? = when (this) {
    is ApiResult.Error -> message
    is ApiResult.ApiError -> message ?: code
    is ApiResult.Error2 -> msgId
    else -> null
}
