package com.garrebex.ocnmobileone.ui.personal

import androidx.annotation.StringRes
import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.CalendarResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.CommonHeader
import com.garrebex.ocnmobileone.data.source.remote.api.response.ErrorMsgRemoteConfig
import com.garrebex.ocnmobileone.data.source.remote.api.response.PointExchangeResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.SettingsError
import com.garrebex.ocnmobileone.data.source.remote.api.response.WeatherSimpleResponse
import com.garrebex.ocnmobileone.utils.ErrorInfo

/**
 * A change of the personal tab's contents: loading, and whether the news articles are shown.
 */
data class PersonalEvent(
    val isLoading: Boolean = false,
    val showArticles: Boolean? = null,
)

/**
 * The weather card (its answer, or the error text) and the ad banners of the personal tab.
 */
data class BannerUiState(
    val isLoading: Boolean = false,
    val weatherData: WeatherSimpleResponse? = null,
    val error: String? = null,
    val bannerGroup: AdsResponse? = null,
) {
    val data: WeatherSimpleResponse? get() = weatherData
}

/**
 * Today's fortune of the user's sign: the sign's name, today's message, the rating (1 to 5) and
 * the key of the sign's page.
 */
data class HoroscopeBanner(
    val title: String = "",
    val subtitle: String = "",
    val rating: Int = 0,
    val urlKey: String = "",
)

/**
 * The fortune card: loading, today's fortune, or the string resource of the error.
 */
data class HoroscopeUiState(
    val isLoading: Boolean = false,
    val data: HoroscopeBanner? = null,
    @StringRes val error: Int? = null,
)

/**
 * The visit point calendar of one month (VP004): loading, its answer, an error, whether the point
 * calendar sheet is to open, the month shown and the request's name (for error codes), whether the
 * bonus (notification permission) check is due and whether the point card is hidden.
 */
data class CalendarUiState(
    val isShowLoading: Boolean = false,
    val response: CalendarResponse? = null,
    val error: ErrorInfo? = null,
    var isShowCalendar: Boolean = false,
    val month: Int = 0,
    val apiName: String? = null,
    var isShowBonus: Boolean = false,
    val isHidePoint: Boolean = false,
) {
    val isLoading: Boolean get() = isShowLoading
    val requestName: String? get() = apiName
    val pointResponse: CalendarResponse? get() = response

    /**
     * The answer when it is not a success.
     */
    val failure: CalendarResponse? get() = response?.takeIf { it.code != PersonalViewModel.SUCCESS_CODE }
    val errorCodePrefix: String? get() = apiName
}

/**
 * The visit point card: logged in or not, the status answer, the error message and status code of
 * a failed request, no network, and a string resource to alert with.
 */
data class PersonalDialogState(
    val isLogin: Boolean = false,
    val settingsError: SettingsError? = null,
    val errorMsg: String? = null,
    val statusCode: String? = null,
    val isNetworkError: Boolean = false,
    @StringRes val errorResId: Int? = null,
    val visitPointError: ErrorInfo? = null,
    val newsItem: ErrorMsgRemoteConfig? = null,
) {
    fun isSuccess(): Boolean = settingsError?.errorCode == PersonalViewModel.SUCCESS_CODE

    fun isCommonError(): Boolean = isNetworkError
}

/**
 * The d point card (OA005): the answer, the header of a failed answer, an error text, and whether
 * the point could not be read.
 */
data class PointUiState(
    val pointExchangeResponse: PointExchangeResponse? = null,
    val errorHeader: CommonHeader? = null,
    val errorMessage: String? = null,
    val isPointFailed: Boolean = false,
)

/**
 * The news genres of the personal tab.
 */
enum class ContentCategory(private val value: String) {
    TOP("top");

    fun getValue(): String = value
}

/**
 * The line of the personal tab was switched.
 */
data class NBanSwitchEvent(val lineNo: String)
