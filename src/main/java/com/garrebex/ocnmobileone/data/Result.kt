/*
 * Models a call outcome: Success wraps the data, and each failure kind is its own case for callers
 * to match with when.
 */
package com.garrebex.ocnmobileone.data

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    object NetworkError : Result<Nothing>()
    data class ServerError(val rsltCd: String) : Result<Nothing>()
    object UnknownServerError : Result<Nothing>()
    object UnknownFirebaseError : Result<Nothing>()
    data class UnknownError(val exception: Exception) : Result<Nothing>()
}
