/*
 * Loads notices through UserRepository, keeps those that are visible, enabled and either valuable
 * or listed among the stored valuable message numbers, and publishes each outcome as a
 * NotificationListState on uiState. The three notice fields act as a cache shared by loadNotices,
 * refreshDeals and fetchNotices, so what a call shows depends on which of them ran earlier.
 * loadNotices(force = true) never fetches and only filters the raw notices left by an earlier
 * successful fetch. The remaining suspend functions pass straight through to UserRepository for
 * login, launch, month and channel settings.
 */
package com.garrebex.ocnmobileone.ui.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.ApiResult
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.PersonalizeResponse
import com.garrebex.ocnmobileone.fcm.analytics.AnalyticsTracker
import com.garrebex.ocnmobileone.ui.main.NotificationListState
import com.garrebex.ocnmobileone.ui.notice.NoticeItem
import com.garrebex.ocnmobileone.utils.mapError
import com.garrebex.ocnmobileone.utils.extensions.formatPattern
import connection.ConnectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class DealsViewModel @Inject constructor(
    private val connectionRepo: ConnectionRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * A MutableSharedFlow built with no arguments keeps no replay or buffer, so a state emitted
     * while nothing collects is lost, and emit waits until every active collector has taken it.
     */
    private val uiStateFlow = MutableSharedFlow<NotificationListState>()

    val uiState: SharedFlow<NotificationListState> = uiStateFlow

    /**
     * Raw list from the last successful fetch; it stays empty until loadNotices, refreshDeals or
     * fetchNotices succeeds, and it becomes null when the response carries no notices.
     */
    private var notices: List<NoticeItem>? = mutableListOf()

    /**
     * An empty list here means "not loaded yet": both loadNotices and refreshDeals fetch only in
     * that case.
     */
    private var filteredNotices: List<NoticeItem>? = mutableListOf()

    /**
     * Written and emitted only by the forced path of loadNotices.
     */
    private var valuableNotices: List<NoticeItem>? = mutableListOf()

    /**
     * Only the first response's valuableMsgNos is checked. For example, [valuableMsgNos = ["A",
     * "B"]] with "B" gives true, while an empty list or null numbers give false.
     */
    private fun hasValuableMsgNo(
        list: List<PersonalizeResponse>,
        msgNo: String
    ): Boolean {
        if (list.isEmpty()) return false
        if (list[0].valuableMsgNos.isNullOrEmpty()) return false
        if (list[0].valuableMsgNos?.contains(msgNo) != true) return false
        return true
    }

    /**
     * Same test as hasValuableMsgNo, but against the first response's msgNos.
     */
    private fun hasMsgNo(
        list: List<PersonalizeResponse>,
        msgNo: String
    ): Boolean {
        if (list.isEmpty()) return false
        if (list[0].msgNos.isNullOrEmpty()) return false
        if (list[0].msgNos?.contains(msgNo) != true) return false
        return true
    }

    suspend fun isLoggedIn(): Boolean {
        return userRepository.isLoggedIn()
    }

    suspend fun isFirstLaunch(): Boolean {
        return userRepository.isFirstLaunch()
    }

    suspend fun saveCurrentMonth() {
        // The work is launched on viewModelScope, so this returns before the month is saved, even
        // though it is declared suspend.
        viewModelScope.launch {
            val now = Calendar.getInstance()
            // Uses the same "yyyyMM" key as isMonthNotified, so the two agree within one calendar
            // month.
            val monthKey = now.formatPattern("yyyyMM")
            userRepository.saveNotifiedMonth(monthKey)
        }
    }

    suspend fun isLoginRequired(): Boolean {
        return userRepository.isLoginRequired()
    }

    // Keeps only the stored valuable message numbers that still appear among the current notices.
    fun syncValuableNotices() {
        viewModelScope.launch {
            val storedValuableMsgNos =
                userRepository.fetchValuableNotices()
            // With nothing stored there is nothing to prune.
            if (storedValuableMsgNos.isEmpty()) return@launch
            if (storedValuableMsgNos[0].valuableMsgNos.isNullOrEmpty()) return@launch
            val validValuableMsgNos = mutableListOf<String>()
            val result = userRepository.fetchNotices()
            // If the fetch fails or has no notices, the stored list is left as it is.
            if (result !is ApiResult.Success || result.data.notices == null) return@launch
            if (result is ApiResult.Success) {
                // Example: stored [A, B, C] and fetched notices A and C give [A, C]. The size
                // drops from 3 to 2, so the pruned list is saved.
                result.data.notices?.forEach { notice ->
                    storedValuableMsgNos[0].valuableMsgNos?.forEach { reg ->
                        if (notice.msgNo() == reg) {
                            validValuableMsgNos.add(reg)
                        }
                    }
                }
            }
            if (storedValuableMsgNos[0].valuableMsgNos?.size != validValuableMsgNos.size)
                userRepository.saveValuableNotices(validValuableMsgNos)
        }
    }

    suspend fun updatePushEnabled(enabled: Boolean) {
        userRepository.setPushEnabled(enabled)
    }

    suspend fun updateEmailEnabled(enabled: Boolean) {
        userRepository.setEmailEnabled(enabled)
    }

    suspend fun isMonthNotified(): Boolean {
        val now = Calendar.getInstance()
        val monthKey = now.formatPattern("yyyyMM")
        val notified = userRepository.isMonthNotified(monthKey)
        return notified
    }

    fun loadNotices(force: Boolean = false) {
        viewModelScope.launch {
            if (!force) {
                // Fetches only on an empty cache. A failed fetch still emits the current cache
                // with no error.
                if (filteredNotices.isNullOrEmpty()) {
                    val result = userRepository.fetchNotices()
                    if (result is ApiResult.Success) {
                        val valuableMsgNos = userRepository.fetchValuableNotices()
                        notices = result.data.notices

                        filteredNotices = notices?.filter {
                            it.isVisible() && it.isEnabled() &&
                                    (it.isValuable() || hasValuableMsgNo(
                                        valuableMsgNos,
                                        it.msgNo()
                                    ))
                        } ?: emptyList()
                    }
                }
                uiStateFlow.emit(
                    NotificationListState(
                        notices = filteredNotices
                    )
                )
                return@launch
            }
            // Offline, the forced path only logs an analytics event and emits nothing.
            if (!connectionRepo.isConnected().first()) {
                AnalyticsTracker.logDealsEvent()
                return@launch
            }
            val valuableMsgNos = userRepository.fetchValuableNotices()
            // && binds tighter than ||. A notice therefore passes if it is valuable and in msgNos,
            // or if it is in valuableMsgNos. For example, a valuable "A" with msgNos ["A"] is
            // shown, and a valuable "B" in neither list is hidden.
            if (valuableMsgNos.isNotEmpty() && valuableMsgNos[0].msgNos?.isNotEmpty() == true) {
                valuableNotices = notices?.filter {
                    it.isVisible() && it.isEnabled() && (it.isValuable() && hasMsgNo(
                        valuableMsgNos,
                        it.msgNo()
                    ) || hasValuableMsgNo(
                        valuableMsgNos,
                        it.msgNo()
                    ))
                } ?: emptyList()
            } else {
                // With no stored msgNos, a valuable notice also needs valuableFlag() == true.
                // There is no emptyList() fallback here, so null notices are emitted as null.
                valuableNotices = notices?.filter {
                    it.isVisible() && it.isEnabled() && (it.isValuable() && it.valuableFlag() == true || hasValuableMsgNo(
                        valuableMsgNos,
                        it.msgNo()
                    ))
                }
            }

            uiStateFlow.emit(
                NotificationListState(
                    notices = valuableNotices
                )
            )
        }
    }

    fun refreshDeals() {
        viewModelScope.launch {
            if (!connectionRepo.isConnected().first()) {
                // Offline, the UI receives a null list rather than an error.
                uiStateFlow.emit(
                    NotificationListState(
                        notices = null
                    )
                )
                AnalyticsTracker.logDealsEvent()
                return@launch
            }

            uiStateFlow.emit(
                NotificationListState(
                    isLoading = true
                )
            )
            // Only an existing but empty list triggers a new fetch.
            if (filteredNotices?.isEmpty() != true) {
                // A cached non-empty list is re-emitted without a network call.
                uiStateFlow.emit(
                    NotificationListState(
                        notices = filteredNotices
                    )
                )
                return@launch
            }

            val result = userRepository.fetchNotices()
            if (result !is ApiResult.Success) {
                // mapError turns the failed ApiResult into the error shown by the UI.
                uiStateFlow.emit(
                    NotificationListState(
                        error = mapError(result)
                    )
                )
                return@launch
            }

            val valuableMsgNos = userRepository.fetchValuableNotices()
            notices = result.data.notices
            // Same filter as the non-forced path of loadNotices. Both the raw and the filtered
            // caches are replaced.
            filteredNotices = notices?.filter {
                it.isVisible() && it.isEnabled() &&
                        (it.isValuable() || hasValuableMsgNo(valuableMsgNos, it.msgNo()))
            } ?: emptyList()

            uiStateFlow.emit(
                NotificationListState(
                    notices = filteredNotices
                )
            )
        }
    }

    fun fetchNotices(rs: () -> Unit) {
        viewModelScope.launch {
            val result = userRepository.fetchNotices()
            // A success with null notices still counts as success.
            if (result is ApiResult.Success) {
                notices = result.data.notices
                // rs runs only after notices is set, so it can call loadNotices(force = true).
                // filteredNotices is not updated here.
                rs()
                return@launch
            }
            // On failure an error state is emitted and rs is never called.
            uiStateFlow.emit(
                NotificationListState(
                    error = mapError(result)
                )
            )
        }
    }
}
