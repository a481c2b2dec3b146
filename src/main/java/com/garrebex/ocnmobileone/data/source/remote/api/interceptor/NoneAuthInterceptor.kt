/*
 * OkHttp interceptor that rewrites each request with a single cache-control: no-cache header and
 * forwards it unchanged otherwise.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.interceptor

import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/********************************************************************
 * ＜概要＞
 *  OkHttpで認証が不要なAPI呼び出し時のHeader設定
 ********************************************************************/
class NoneAuthInterceptor @Inject constructor(): Interceptor {

    //region Common Functions
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Builds a copy because OkHttp requests are immutable; header() overwrites rather than
        // appends.
        val requestBuilder = chain.request().newBuilder()
            .header("cache-control", "no-cache")
            .header("cache-control", "no-cache")
        // Forwards the copy and returns the chain's response as is.
        return chain.proceed(requestBuilder.build())
    }
    //endregion

}
