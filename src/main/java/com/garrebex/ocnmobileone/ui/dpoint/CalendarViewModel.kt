/*
 * Fetches a visit-point calendar for a given month and runs a visit-point login, publishing each
 * outcome to the screen through two SharedFlows. Each fetch launches in viewModelScope and first
 * takes a one-shot connectivity reading. It then calls the repository, logs the response code and,
 * on error cases, an error event with masked credentials and contract details. It finishes by
 * emitting a state with loading cleared, and any exception also ends in a non-loading state.
 * resolveBackgroundKey is a pure helper that maps a day number and prize tier to a background key
 * name.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.CalendarResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.CpPrizeRange
import com.garrebex.ocnmobileone.data.source.remote.api.response.PrizeType
import com.garrebex.ocnmobileone.fcm.analytics.AnalyticsTracker
import com.garrebex.ocnmobileone.ui.personal.CalendarUiState
import com.garrebex.ocnmobileone.utils.extensions.maskAuthKey
import com.garrebex.ocnmobileone.utils.extensions.maskMailAddress
import com.garrebex.ocnmobileone.utils.extensions.maskPassword
import dagger.hilt.android.lifecycle.HiltViewModel
import com.garrebex.ocnmobileone.data.ApiName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.garrebex.ocnmobileone.data.ConnectionRepository
import timber.log.Timber

@HiltViewModel
class CalendarViewModel @Inject constructor(
    private val pointCalendarUseCase: UserRepository,
    private val connectionRepo: ConnectionRepository,
    private val userRepository: UserRepository,
    private val loginRepository: LoginRepository,
    private val visitPointLoginUseCase: UserRepository,
    private val firebaseAnalytics: FirebaseAnalytics
) : ViewModel() {
    var dialogShown = false

    /**
     * Default MutableSharedFlow has no replay. States emitted while nothing is collecting are
     * dropped, so the screen must collect vpStateFlowForCalendar before fetchCalendarData runs.
     * With collectors present, emit suspends until each one has taken the value.
     */
    private val mutableCalendarState = MutableSharedFlow<CalendarUiState>()
    val vpStateFlowForCalendar: SharedFlow<CalendarUiState> = mutableCalendarState

    /**
     * Same no-replay rule applies to login states. Every fetchVpStatus path ends by emitting one
     * VisitPointLoginState on this flow.
     */
    private val mutableState = MutableSharedFlow<VisitPointLoginState>()
    val vpState: SharedFlow<VisitPointLoginState> = mutableState

    /**
     * Launches its own coroutine, so callers continue before the flag is saved. Only called with
     * false, on the offline and exception paths of fetchVpStatus.
     */
    private fun sendLoginFlag(loginSuccess: Boolean) {
        viewModelScope.launch {
            userRepository.saveLoginFlag(loginSuccess)
        }
    }

    /**
     * The result combines two choices: whether currentDay lies in any range (vp_cp_ vs
     * vp_default_) and the prize tier (bronze, silver, perfect, or normal). Example: day "15", one
     * range min "10" max "20", prize TWENTY_PRIZE gives "vp_cp_silver". With no matching range it
     * gives "vp_default_silver".
     */
    fun resolveBackgroundKey(
        currentDay: String,
        cpArray: List<CpPrizeRange>,
        prize: String?
    ): String {
        var keyName = "vp_default_normal"
        try {
            // The match is inclusive at both ends, and numbers are compared as Ints, so "05" and
            // "5" are equal. An empty cpArray leaves foundCp null and takes the default branch.
            val foundCp = cpArray.find {
                (currentDay.toInt() >= it.min.toInt() && currentDay.toInt() <= it.max.toInt())
            }

            if (foundCp != null) {
                // A null or unrecognised prize falls to the normal variant of the campaign key.
                keyName = when (prize) {
                    PrizeType.TEN_PRIZE.value -> "vp_cp_bronze"
                    PrizeType.TWENTY_PRIZE.value -> "vp_cp_silver"
                    PrizeType.PERFECT.value -> "vp_cp_perfect"
                    else -> "vp_cp_normal"
                }
            } else {
                when (prize) {
                    PrizeType.TEN_PRIZE.value -> {
                        keyName = "vp_default_bronze"
                    }

                    PrizeType.TWENTY_PRIZE.value -> {
                        keyName = "vp_default_silver"
                    }

                    PrizeType.PERFECT.value -> {
                        keyName = "vp_default_perfect"
                    }

                    else -> {
                        keyName = "vp_default_normal"
                    }
                }
            }
        } catch (err: Exception) {
            // A non-numeric currentDay or range bound makes toInt throw. The prize is then ignored
            // and the plain default key is returned.
            keyName = "vp_default_normal"
        }

        return keyName
    }

    /**
     * Returns as soon as the coroutine is launched; results arrive only through
     * vpStateFlowForCalendar. When connected, the collector sees a loading state and then one
     * final state. When offline, it sees only the final state.
     */
    suspend fun fetchCalendarData(
        currentDisplayMonth: Int,
        currentDisplayYear: Int
    ) {
        viewModelScope.launch {
            val authKey = userRepository.getAuthKey()
            val userID = userRepository.getLoginId()
            try {
                // first() reads the current connectivity value once; later changes do not
                // retrigger the fetch.
                val isConnected = connectionRepo.isConnected().first()
                if (isConnected) {
                    // The loading state is shown only when connected. Each path after this point
                    // emits a state with isShowLoading false, so the indicator is cleared.
                    mutableCalendarState.emit(
                        CalendarUiState(
                            isShowLoading = true,
                            apiName = ApiName.VP004.nameValue
                        )
                    )
                    try {
                        var getCalendarLoginResponse: CalendarResponse? = null
                        // A null auth key skips the request, so the response stays null and is
                        // passed on as null in the state below.
                        getCalendarLoginResponse =
                            if (authKey == null) null else pointCalendarUseCase.getCalendar(
                                authKey,
                                userID,
                                currentDisplayYear,
                                currentDisplayMonth
                            )
                        // Logging runs only when there is a response with a non-null code. It has
                        // no effect on which state is emitted.
                        getCalendarLoginResponse?.let {
                            if (it.code != null) {
                                // APIレスポンスログ情報
                                val responseLogInfo = mapOf(
                                    "api_name" to ApiName.VP004.nameValue,
                                    "res_code" to it.code
                                )

                                AnalyticsTracker.logEvent(
                                    "API\u30ec\u30b9\u30dd\u30f3\u30b9",
                                    responseLogInfo
                                )

                                // APIエラーログ情報
                                if (it.isLoginRequired) {
                                    /* extra param information */
                                    val loginPreferencesResponse =
                                        userRepository.getUserInfo() ?: return@let

                                    // return@let leaves only the logging block when user info or
                                    // its nBans list is missing. The error event is then skipped,
                                    // but the state emission below still runs.
                                    val nBans =
                                        loginPreferencesResponse.nBans?.joinToString(",")
                                            ?: return@let

                                    // Missing contract info is logged as an empty string rather
                                    // than skipping the event.
                                    val nbanSelected =
                                        userRepository.getContractInfo()?.nBan ?: ""

                                    // The auth key is masked before logging, and year and month
                                    // are sent as strings.
                                    val extraParams = mapOf(
                                        Pair(
                                            "api_name",
                                            ApiName.VP004.nameValue,
                                        ),
                                        Pair(
                                            "res_code",
                                            it.code,
                                        ),
                                        Pair(
                                            "rq_authkey",
                                            maskAuthKey(authKey)
                                        ),
                                        Pair(
                                            "rq_year",
                                            currentDisplayYear.toString(),
                                        ),
                                        Pair(
                                            "rq_month",
                                            currentDisplayMonth.toString(),
                                        ),
                                        Pair("nban", nBans),
                                        Pair(
                                            "nban_selected",
                                            nbanSelected
                                        ),
                                    )

                                    AnalyticsTracker.logEvent(
                                        "API\u30a8\u30e9\u30fc",
                                        extraParams
                                    )

                                }
                            }
                        }

                        if (getCalendarLoginResponse?.statusByDay != null) {
                            // Passes the response (null when there was no key or no response)
                            // together with the requested currentDisplayMonth, with loading
                            // cleared.
                            mutableCalendarState.emit(
                                CalendarUiState(
                                    false,
                                    getCalendarLoginResponse,
                                    null,
                                    false,
                                    currentDisplayMonth,
                                    apiName = ApiName.VP004.nameValue
                                )
                            )
                        } else {
                            mutableCalendarState.emit(
                                CalendarUiState(
                                    false,
                                    getCalendarLoginResponse,
                                    null,
                                    false,
                                    currentDisplayMonth,
                                    apiName = ApiName.VP004.nameValue
                                )
                            )
                        }
                    } catch (error: Exception) {
                        // Reached when the API call or the logging throws after loading was shown.
                        // Emits a non-loading state carrying no response.
                        mutableCalendarState.emit(
                            CalendarUiState(
                                isShowLoading = false,
                                apiName = ApiName.VP004.nameValue
                            )
                        )
                    }
                } else {
                    // Offline: no loading state was emitted, so this single non-loading state is
                    // all the collector receives.
                    mutableCalendarState.emit(
                        CalendarUiState(
                            isShowLoading = false,
                            apiName = ApiName.VP004.nameValue
                        )
                    )
                }
            } catch (error: Exception) {
                // Catches failures from the connectivity check or from emitting, clears loading,
                // and logs the message via Timber.
                mutableCalendarState.emit(
                    CalendarUiState(
                        isShowLoading = false,
                        apiName = ApiName.VP004.nameValue
                    )
                )
                Timber.e("Call visitPointLoginUseCase --> ${error.message}")
            }
        }
    }

    /**
     * Logs in with the stored email, password and login id and reports on vpState. The offline and
     * exception paths also save a false login flag. A null response emits an empty state without
     * touching the flag.
     */
    fun fetchVpStatus() {
        viewModelScope.launch {
            val userID = userRepository.getLoginId()
            // getAuth() returns a pair: first is used as the email and second as the password.
            val email = loginRepository.getAuth().first
            val password = loginRepository.getAuth().second
            try {
                val isConnected = connectionRepo.isConnected().first()

                if (isConnected) {
                    val response = visitPointLoginUseCase.loginVisitPoint(email, password, userID)
                    // A null response emits a state with no response and returns, skipping the
                    // response logging and the userId save.
                    if (response == null) {
                        mutableState.emit(
                            VisitPointLoginState(
                                false,
                                null,
                                null, false, ApiName.VP001.nameValue, null, false, null
                            )
                        )
                        return@launch
                    }

                    // Response logging happens only when a code is present; a missing code skips
                    // both the response and error events.
                    response.code?.let { resCode ->
                        // APIレスポンスログ情報
                        val responseLogInfo = mapOf(
                            Pair(
                                "api_name",
                                ApiName.VP001.nameValue
                            ),
                            Pair("res_code", resCode)
                        )

                        AnalyticsTracker.logEvent(
                            "API\u30ec\u30b9\u30dd\u30f3\u30b9",
                            responseLogInfo
                        )

                        // The error event is sent only when isSuccess is false. Missing user info
                        // or nBans ends the let early, skipping only this event.
                        if (!response.isSuccess) {

                            /* extra param information */
                            val loginPreferencesResponse =
                                userRepository.getUserInfo() ?: return@let

                            val nBans =
                                loginPreferencesResponse.nBans?.joinToString(",")
                                    ?: return@let

                            val nbanSelected =
                                userRepository.getContractInfo()?.nBan ?: ""

                            // Email and password pass through maskMailAddress and maskPassword
                            // before being logged.
                            val extraParams = mapOf(
                                Pair(
                                    "api_name",
                                    ApiName.VP001.nameValue,
                                ),
                                Pair(
                                    "res_code",
                                    resCode,
                                ),
                                Pair(
                                    "rq_mail",
                                    maskMailAddress(email)
                                ),
                                Pair(
                                    "rq_pass",
                                    maskPassword(password)
                                ),
                                Pair("nban", nBans),
                                Pair(
                                    "nban_selected",
                                    nbanSelected
                                )
                            )

                            AnalyticsTracker.logEvent(
                                "API\u30a8\u30e9\u30fc",
                                extraParams
                            )
                        }
                    }

                    // An empty or missing userId leaves saveUserId uncalled.
                    response.userId?.let {
                        if (it.isNotEmpty()) {
                            userRepository.saveUserId(response.userId ?: "")
                        }
                    }

                    // The response is emitted whether or not isSuccess is true; reading the result
                    // is left to the collector.
                    mutableState.emit(
                        VisitPointLoginState(
                            false,
                            response,
                            null, false, ApiName.VP001.nameValue, null, false, null
                        )
                    )
                } else {
                    // Offline: the login flag is saved as false and a state with no response is
                    // emitted.
                    sendLoginFlag(false)
                    mutableState.emit(
                        VisitPointLoginState(
                            false,
                            null,
                            null, false, ApiName.VP001.nameValue, null, false, null
                        )
                    )
                }
            } catch (error: Exception) {
                // Any exception from reading connectivity, the login call, logging or saving also
                // clears the login flag and emits an empty state.
                sendLoginFlag(false)
                mutableState.emit(
                    VisitPointLoginState(
                        false,
                        null,
                        null, false, ApiName.VP001.nameValue, null, false, null
                    )
                )
                Timber.e("Call visitPointLoginUseCase --> ${error.message}")
            }
        }
    }
}
