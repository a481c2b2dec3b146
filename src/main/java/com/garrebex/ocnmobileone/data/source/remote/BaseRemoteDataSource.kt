/*
 * Wraps a suspending API call in a Result. A response whose common header carries a result code
 * other than "00" becomes ServerError. A missing header, or code "00", becomes Success. A thrown
 * IOException becomes NetworkError, and any other exception becomes UnknownServerError.
 */
package com.garrebex.ocnmobileone.data.source.remote

import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.source.remote.api.response.BaseResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.CommonHeader
import java.io.IOException

abstract class BaseRemoteDataSource {
    protected suspend fun <T : BaseResponse> getResult(call: suspend () -> T): Result<T> {
        return try {
            // 1. API 通信を試みる
            val response = call()
            // 2. レスポンスのヘッダを取得
            val header: CommonHeader? = response.getCmHeader()
            // 3. レスポンスが正常であるか否かを判定
            if (header != null && header.rsltCd != "00") {
                // A null rsltCd also differs from "00", so it lands here and is passed on as an
                // empty code.
                return Result.ServerError(header.rsltCd.orEmpty())
            } else {
                return Result.Success(response)
            }
        } catch (e: Exception) {
            if (e is IOException) return Result.NetworkError
            return Result.UnknownServerError
        }
    }
}
