package com.garrebex.ocnmobileone.utils

import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.source.remote.api.response.BaseResponse

/**
 * Map Error response message from the server to string resource ID.
 *
 *  @param result the result message from Server that show the error.
 *
 * @return string resource ID of error message.
 */
fun mapServerErrorMessage(result: Result<BaseResponse>): Int {
    // Any Result type not matched here, and any rsltCd not listed, falls through to
    // error_server_unknown.
    when (result) {
        is Result.NetworkError -> {
            return R.string.error_no_network_or_timeout_or_connect_fail_or_ssl_or_airplane
        }
        is Result.ServerError -> {
            with(result) {
                // Codes are compared as exact strings. "90" has its own message, separate from the
                // fallback.
                if (rsltCd == "10") return R.string.error_authentication_10
                if (rsltCd == "20") return R.string.error_params_missing_20
                if (rsltCd == "30") return R.string.error_params_wrong_30
                if (rsltCd == "80") return R.string.error_server_down_80
                if (rsltCd == "90") return R.string.error_server_unknown_90
            }
        }
        is Result.UnknownFirebaseError -> {
            return R.string.error_firebase_unknown
        }
        else -> {}
    }
    return R.string.error_server_unknown
}
