package com.garrebex.ocnmobileone.data

/**
 * The outcome of an API call: its data, a failure with a message, a business error whose body and
 * msgId the caller reads, an error code from the server, or an unknown failure.
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val message: String?) : ApiResult<Nothing>()
    data class Error2(val errorResponse: Any?, val msgId: String?) : ApiResult<Nothing>()
    data class ApiError(val code: String?, val message: String?) : ApiResult<Nothing>()
    object Unknown : ApiResult<Nothing>()
}
