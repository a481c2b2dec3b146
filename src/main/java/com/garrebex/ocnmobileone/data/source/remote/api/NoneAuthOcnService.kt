/*
 * Declares Retrofit suspend calls, so each one must run inside a coroutine and returns only once
 * the whole response has been read. The form-encoded POSTs to /procedure/ocn/external_api/ paths
 * resolve against the Retrofit instance's base URL, and their leading slash drops any path that
 * base URL carries. The GETs with full URLs ignore the base URL. Typed returns are decoded by the
 * converters on that Retrofit instance, while ResponseBody returns hand the raw body to the
 * caller, who must parse and close it. Retrofit leaves null @Field values such as userId out of
 * the form, and MA001–MA004 each have a parameterless mock GET returning the same type.
 */
package com.garrebex.ocnmobileone.data.source.remote.api

import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.AppVersionResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.OCNMaintenanceResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.OCNNoticeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.PointExchangeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.SaveModeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.WeatherSimpleResponse
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/********************************************************************
 * ＜概要＞
 *  認証が不要なAPI呼び出しのAPI定義
 ********************************************************************/
interface NoneAuthOcnService {

    /**********************************************
     * ログインAPI
     **********************************************/
    @FormUrlEncoded
    @POST("/procedure/ocn/external_api/MA001")
    suspend fun login(@Field("mailAddress") mailAddress: String,
               @Field("mailPassword") mailPassword: String,
               @Field("terminalId") terminalId: String
    ): LoginResponse

    /**********************************************
     * ユーザー情報取得API
     **********************************************/
    @FormUrlEncoded
    @POST("/procedure/ocn/external_api/MA002")
    suspend fun callUserInfo(@Field("authKey") authKey: String,
    ): LoginResponse

    /**********************************************
     * ホーム画面表示API
     **********************************************/
    @FormUrlEncoded
    @POST("/procedure/ocn/external_api/MA003")
    suspend fun callHomeAPI(@Field("authKey") authKey: String,
                     @Field("lineNo") lineNo: String,
                     @Field("needsGroup") needsGroup: String,
    ): MainResponse


    /**********************************************
     * 節約モードON/OFF API
     **********************************************/
    @FormUrlEncoded
    @POST("/procedure/ocn/external_api/MA004")
    suspend fun callSwitchingOnOff(@Field("authKey") authKey: String,
                        @Field("lineNo") lineNo: String,
                        @Field("lineGroupId") lineGroupId: String,
                        @Field("couponOnOff") couponOnOff: String,
    ): SaveModeResponse


    /**********************************************
     * アプリバージョン取得
     **********************************************/
    @GET("https://app-config.example/appversion/Android_AppVersions.xml")
    suspend fun callCheckAppVersion(): AppVersionResponse

    /**
     * Reads one maintenance feed into OCNMaintenanceResponse, the same type callOCNMaintenance
     * uses for a different feed, so one parser serves both.
     */
    @GET("https://support.example/maintenance/service/rss/11372")
    suspend fun callOCNAppMaintenance(): OCNMaintenanceResponse

    /**
     * Shares its result type with callOCNAppMaintenance, so callers can tell the two feeds apart
     * only by which method they called.
     */
    @GET("https://support.example/maintenance/service/rss/10480")
    suspend fun callOCNMaintenance(): OCNMaintenanceResponse

    /**
     * Returns AdsResponse, whose type adapter leaves adsList null, not empty, when the file has no
     * banner elements.
     */
    @GET("https://support.example/upload/content/app/Android_AdBanners.xml")
    suspend fun callGetAds(): AdsResponse

    /**
     * Takes no parameters, so every caller receives the same notice file.
     */
    @GET("https://support.example/upload/content/app/msg.xml")
    suspend fun callOCNAppNotice(): OCNNoticeResponse

    /**
     * The weather regions (prefectures with their municipalities and jiscodes) as JSON, parsed
     * into RegionJsonResponse by the caller.
     */
    @GET("https://support.example/upload/content/app/weather_region.json")
    suspend fun callGetRegions(): ResponseBody

    // Mock Server
    @GET("https://mock-api.example/MA001")
    suspend fun mockCallLogin(): LoginResponse

    /**
     * Mock counterpart of callUserInfo: the GET sends no authKey, so nothing from the caller can
     * shape the reply.
     */
    @GET("https://mock-api.example/MA002")
    suspend fun mockCallUserInfo(): LoginResponse

    /**
     * Mock counterpart of callHomeAPI; lineNo and needsGroup are not sent.
     */
    @GET("https://mock-api.example/MA003")
    suspend fun mockCallHomeAPI(): MainResponse

    /**
     * Mock counterpart of callSwitchingOnOff; the requested couponOnOff state is not sent, so the
     * reply cannot reflect it.
     */
    @GET("https://mock-api.example/MA004")
    suspend fun mockCallSwitchingOnOff(): SaveModeResponse


    /**********************************************
     * dポイント取得API (OA005)
     **********************************************/
    @FormUrlEncoded
    @POST("/procedure/ocn/external_api/OA005")
    suspend fun callPointExchange(@Field("authKey") authKey: String,
    ): PointExchangeResponse

    /**********************************************
     * 訪問ポイントカレンダーAPI (VP004): JSON
     **********************************************/
    @FormUrlEncoded
    @POST("/procedure/ocn/external_api/VP004")
    suspend fun callVisitPointCalendar(@Field("authKey") authKey: String,
                        @Field("yearMonth") yearMonth: String,
                        @Field("userId") userId: String?,
    ): ResponseBody

    /**********************************************
     * 訪問ポイントログインAPI (VP001): JSON
     **********************************************/
    @FormUrlEncoded
    @POST("/procedure/ocn/external_api/VP001")
    suspend fun callVisitPointLogin(@Field("mailAddress") mailAddress: String,
                        @Field("mailPassword") mailPassword: String,
                        @Field("userId") userId: String?,
    ): ResponseBody

    /**********************************************
     * 天気API (地域のJISコード)
     **********************************************/
    @GET("https://support.example/upload/content/app/weather/{jisCode}.xml")
    suspend fun callWeather(@Path("jisCode") jisCode: String): WeatherSimpleResponse

    /**********************************************
     * ニュース一覧 (JSON)
     **********************************************/
    @GET("https://support.example/upload/content/app/news.json")
    suspend fun callNews(): ResponseBody

    /**********************************************
     * 今日の占い (JSON)
     **********************************************/
    @GET("https://support.example/upload/content/app/horoscope.json")
    suspend fun callHoroscope(): ResponseBody
}
