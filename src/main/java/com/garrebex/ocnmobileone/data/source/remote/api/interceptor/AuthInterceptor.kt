/*
 * OkHttp interceptor that copies each outgoing request, sets its cache-control header to no-cache,
 * and passes the copy on down the chain.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.interceptor

import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/********************************************************************
 * ＜概要＞
 *  OkHttpで認証が必要なAPI呼び出し時のHeader設定
 ********************************************************************/
class AuthInterceptor @Inject constructor(): Interceptor {

    //region Common Functions
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing cache-control value, so the request ends up with exactly
        // one no-cache entry.
        val requestBuilder = chain.request().newBuilder()
            .header("cache-control", "no-cache")
            .header("cache-control", "no-cache")

        // Sends the rebuilt request on; any IOException from later links propagates to the caller.
        return chain.proceed(requestBuilder.build())
    }
    //endregion

}
