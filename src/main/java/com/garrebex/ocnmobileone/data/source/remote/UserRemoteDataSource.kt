/*
 * Turns calls on NoneAuthOcnService into Result values for the data layer. Each public suspend
 * method moves to the injected dispatcher. It then either hands its service call to the inherited
 * getResult, or, for endpoints that return a raw ResponseBody, to getJsonResult, which parses the
 * body with the injected Gson. The methods do not depend on each other and need no call order.
 * They share only the three constructor collaborators. Three methods keep a mock branch behind a
 * literal string comparison.
 */
package com.garrebex.ocnmobileone.data.source.remote

import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.source.remote.api.NoneAuthOcnService
import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.AppVersionResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.OCNMaintenanceResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.OCNNoticeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.RegionJsonResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.SaveModeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.CalendarResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.HoroscopeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.NewsResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.PointExchangeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.VisitPointLoginResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.WeatherSimpleResponse
import com.google.gson.Gson
import java.io.IOException
import okhttp3.ResponseBody
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own. The dispatcher defaults to Dispatchers.IO, so the blocking
 * body reads in getJsonResult and getRegions run off the caller's thread.
 */
class UserRemoteDataSource @Inject constructor(
    private val noneAuthOcnService: NoneAuthOcnService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val gson: Gson
): BaseRemoteDataSource() {

    /**
     * All three arguments go unchanged to callHomeAPI, and the returned value is wrapped by the
     * base class's getResult.
     */
    suspend fun getUserData(authKey: String,lineNo: String,needsGroup: String): Result<MainResponse> =
        withContext(dispatcher) {
            getResult {
                // the build environment is fixed to "production", so the mock call is never taken
                if("production" == "mock"){
                    noneAuthOcnService.mockCallHomeAPI()
                }else{
                    noneAuthOcnService.callHomeAPI(authKey, lineNo, needsGroup)
                }
            }
        }

    /**
     * Only the non-mock branch uses authKey; the mock call takes no arguments.
     */
    suspend fun getUserInfo(authKey: String): Result<LoginResponse> =
        withContext(dispatcher) {
            getResult {
                if("production" == "mock"){
                    noneAuthOcnService.mockCallUserInfo()
                }else{
                    noneAuthOcnService.callUserInfo(authKey)
                }
            }
        }

    /**
     * couponOnOff is forwarded as a plain String with no check on its value here.
     */
    suspend fun callSaveModeAPI(authKey: String, lineNo: String, lineGroupId: String, couponOnOff: String): Result<SaveModeResponse> =
        withContext(dispatcher) {
            getResult {
                if("production" == "mock"){
                    noneAuthOcnService.mockCallSwitchingOnOff()
                }else{
                    noneAuthOcnService.callSwitchingOnOff(authKey, lineNo, lineGroupId, couponOnOff)
                }
            }
        }

    /**
     * This and the next five calls differ only in the endpoint they hit and the response type they
     * expect.
     */
    suspend fun callAdsAPI():Result<AdsResponse> =
        withContext(dispatcher){
            getResult {
                noneAuthOcnService.callGetAds()
            }
        }
    suspend fun callCheckAppVersion(): Result<AppVersionResponse> =
        withContext(dispatcher){
            getResult {
                noneAuthOcnService.callCheckAppVersion()
            }
        }

    suspend fun callAppNotice():Result<OCNNoticeResponse> =
        withContext(dispatcher){
            getResult {
                noneAuthOcnService.callOCNAppNotice()
            }
        }

    suspend fun getOCNMaintenanceInfo(): Result<OCNMaintenanceResponse> =
        withContext(dispatcher){
            getResult {
                noneAuthOcnService.callOCNMaintenance()
            }
        }

    /**
     * Returns the same response type as getOCNMaintenanceInfo but asks a different endpoint.
     */
    suspend fun getOCNAppMaintenanceInfo(): Result<OCNMaintenanceResponse> =
        withContext(dispatcher){
            getResult {
                noneAuthOcnService.callOCNAppMaintenance()
            }
        }

    suspend fun callPointExchange(authKey: String): Result<PointExchangeResponse> =
        withContext(dispatcher){
            getResult {
                noneAuthOcnService.callPointExchange(authKey)
            }
        }

    suspend fun getWeather(jisCode: String): Result<WeatherSimpleResponse> =
        withContext(dispatcher){
            getResult {
                noneAuthOcnService.callWeather(jisCode)
            }
        }

    /**
     * A null userId (no visit point login yet) leaves the field out of the request.
     */
    suspend fun getVisitPointCalendar(authKey: String, yearMonth: String, userId: String? = null): Result<CalendarResponse> =
        withContext(dispatcher){
            // The Class object lets getJsonResult tell Gson the target type at runtime, because T
            // is erased.
            getJsonResult(CalendarResponse::class.java) {
                noneAuthOcnService.callVisitPointCalendar(authKey, yearMonth, userId)
            }
        }

    /**
     * userId is nullable and is passed on as given.
     */
    suspend fun visitPointLogin(mailAddress: String, password: String, userId: String?): Result<VisitPointLoginResponse> =
        withContext(dispatcher){
            getJsonResult(VisitPointLoginResponse::class.java) {
                noneAuthOcnService.callVisitPointLogin(mailAddress, password, userId)
            }
        }

    suspend fun getNews(): Result<NewsResponse> =
        withContext(dispatcher){
            getJsonResult(NewsResponse::class.java) {
                noneAuthOcnService.callNews()
            }
        }

    suspend fun getHoroscope(): Result<HoroscopeResponse> =
        withContext(dispatcher){
            getJsonResult(HoroscopeResponse::class.java) {
                noneAuthOcnService.callHoroscope()
            }
        }

    /**
     * The JSON answers carry no commonHeader: the body is parsed with Gson, and an empty or
     * unreadable body is an unknown server error.
     */
    private suspend fun <T> getJsonResult(clazz: Class<T>, call: suspend () -> ResponseBody): Result<T> {
        return try {
            // use closes the body even if string() throws. string() reads the whole body into
            // memory.
            val body = call().use { it.string() }
            // Gson returns null for an empty body, so "" maps to UnknownServerError rather than a
            // Success holding null.
            gson.fromJson(body, clazz)?.let { Result.Success(it) } ?: Result.UnknownServerError
        } catch (e: IOException) {
            // IOException must be caught before Exception because it is a subclass. A connection
            // dropped mid-read therefore becomes NetworkError, not UnknownServerError.
            Result.NetworkError
        } catch (e: Exception) {
            // Malformed JSON makes Gson throw a JsonSyntaxException, a RuntimeException, which
            // lands here.
            Result.UnknownServerError
        }
    }

    /**
     * The weather region list, read as JSON with the app's Gson.
     */
    suspend fun getRegions(): Result<RegionJsonResponse> =
        withContext(dispatcher){
            getResult {
                // Gson parses straight from the character stream without building a String first.
                // use closes the body once parsing returns or throws, and all of this runs inside
                // the getResult block.
                noneAuthOcnService.callGetRegions().use { body ->
                    gson.fromJson(body.charStream(), RegionJsonResponse::class.java)
                }
            }
        }
}
