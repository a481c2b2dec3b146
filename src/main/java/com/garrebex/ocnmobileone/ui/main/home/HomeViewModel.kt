/*
 * Drives the home screen: each public loader launches a coroutine in viewModelScope that reads
 * from UserRepository and publishes state objects for the screen to collect. Most results go out
 * on SharedFlows created with no replay, while the loading state of the home data is kept in a
 * StateFlow that holds its latest value. load fetches the home data, refreshes contractInfo and
 * then starts fetchUsageData, and refresh also reloads the notices. contractInfo is written by
 * both getChartData and load, so the later write wins.
 */
package com.garrebex.ocnmobileone.ui.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import com.garrebex.ocnmobileone.utils.ErrorInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.garrebex.ocnmobileone.utils.mapServerErrorMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {

    /**
     * Read by callers and replaced on each getChartData or load run, so it can be null until one
     * of them has finished.
     */
    var contractInfo: ContractInfo? = null

    /**
     * With no replay and no buffer, anything emitted while no collector is active is dropped, so
     * the screen must be collecting before it triggers a load.
     */
    private val _pieChartView = MutableSharedFlow<PieChartView>()
    val pieChartView: SharedFlow<PieChartView> = _pieChartView

    private val _switchingSavingDialogView = MutableSharedFlow<SwitchingSavingDialogView>()
    val switchingSavingDialogView: SharedFlow<SwitchingSavingDialogView> = _switchingSavingDialogView

    private val _saveModeResult = MutableSharedFlow<SaveModeResult>()
    val saveModeResult: SharedFlow<SaveModeResult> = _saveModeResult

    private val _planScheduleView = MutableSharedFlow<PlanScheduleView>()
    val planScheduleView: SharedFlow<PlanScheduleView> = _planScheduleView

    /**
     * A collector first sees a loading state, then either success or an error mapped from the
     * failed result.
     */
    fun saveMode(couponOnOff: String) {
        viewModelScope.launch {
            _saveModeResult.emit(SaveModeResult(loading = true))

            when (val res = repository.saveModeOnOff(couponOnOff)) {
                is Result.Success -> {
                    _saveModeResult.emit(SaveModeResult(success = true))
                }

                else -> {
                    _saveModeResult.emit(SaveModeResult(error = mapServerErrorMessage(res)))
                }
            }
        }

    }

    /**
     * True only once now is past the start date plus one day at 01:00 local time, e.g. a start of
     * day D counts as expired from D+1 01:00 onward.
     */
    private fun compareDiffStartDt(dateSource: String?): Boolean {
        val formatter = SimpleDateFormat("yyyyMMdd")
        val currentDate = Calendar.getInstance()
        // A null or unparsable start date ends the check as not expired.
        val startDate = dateSource?.let { runCatching { formatter.parse(it) }.getOrNull() } ?: return false
        currentDate.time = startDate
        //add 1 day
        currentDate.add(Calendar.DAY_OF_MONTH, 1)
        //startDt 00:00:00 => 01:00:00
        // startDt 00:00 => 01:00
        currentDate.set(Calendar.HOUR_OF_DAY, 1)
        //lay ms
        val compareStartDt = currentDate.timeInMillis
        // A difference of exactly zero still counts as not expired.
        return (Date().time - compareStartDt > 0)
    }

    fun getChartData() {
        viewModelScope.launch {
            // Without main data nothing is emitted, so the chart keeps its previous state.
            val mainData = repository.getMainData() ?: return@launch
            // A list with zero or one line number is treated as a single line.
            val isSingleLine = repository.getLineNoList().size <= 1

            val userInfoResponse = repository.getUserInfo()

                contractInfo = userInfoResponse?.contractInfo
            val simContractTypeValue = contractInfo?.simContractType?.value

            val basicDataCapacity = repository.getBasicDataCapacity()
            // Without a contract type value no filtering happens, filterData stays null and the
            // three assignments below are skipped by the safe calls.
            val filterData = simContractTypeValue?.let {
                repository.filterData(contractInfo!!,
                    isSingleLine,
                    it, mainData)
            }
            filterData?.basicDataCapacity = basicDataCapacity

            filterData?.noLowSpeedAndHighSpeedData =
                repository.noLowSpeedAndHighSpeedData(mainData)

            filterData?.stillHasHighSpeedDataButInSaveMode =
                repository.stillHasHighSpeedDataButInSaveMode(mainData)

            // Emitted even when filterData is null, so the collector must handle an empty chart.
            _pieChartView.emit(PieChartView(filterData))
        }
    }

    fun getScheduleExpired() {
        viewModelScope.launch {
            // A missing start date reports the plan schedule as not expired.
            val planScheduleViewExpired = compareDiffStartDt(repository.getStartDt())
            _planScheduleView.emit(PlanScheduleView(planScheduleViewExpired))
        }
    }

    fun checkShowSwitchSavingDialog() {
        viewModelScope.launch {
            val showSwitchingSaving = repository.getRememberSwitchOnDialog()
            val showSwitchingWarning = repository.getRememberSwitchOffDialog()

            // The two remembered flags are passed positionally, switch-on first.
            _switchingSavingDialogView.emit(
                SwitchingSavingDialogView(
                    showSwitchingSaving,
                    showSwitchingWarning
                )
            )
        }
    }

    // ========== 個人タブ (残容量カード) ==========
    private val _memberType = MutableStateFlow<HomeLoadState<MainResponse>?>(null)

    /**
     * The home data (MA003) of the selected line as it loads.
     */
    val memberType: StateFlow<HomeLoadState<MainResponse>?> = _memberType

    private val _noticeInfo = MutableSharedFlow<NoticeInfo>()
    val noticeInfo: SharedFlow<NoticeInfo> = _noticeInfo

    private val _homeSummary = MutableSharedFlow<HomeLoadState<HomeSummary>>()
    val homeSummary: SharedFlow<HomeLoadState<HomeSummary>> = _homeSummary

    /**
     * Loads the home data, then the remaining-capacity summary.
     */
    fun load() {
        viewModelScope.launch {
            _memberType.value = HomeLoadState(isLoading = true)
            // Only a server error carries a result code; any other failure gives an ErrorInfo
            // without one.
            _memberType.value = when (val res = repository.fetchHomeData()) {
                is Result.Success -> HomeLoadState(data = res.data)
                else -> HomeLoadState(error = ErrorInfo(code = (res as? Result.ServerError)?.rsltCd))
            }
            // Runs after the home data result is set, and fetchUsageData starts its own coroutine,
            // so the summary follows later.
            contractInfo = repository.getContractInfo()
            fetchUsageData()
        }
    }

    /**
     * Loads the home data and the notices again.
     */
    fun refresh() {
        // load and refreshNotice launch separate coroutines, so their results can arrive in either
        // order.
        load()
        refreshNotice()
    }

    /**
     * Reads the notice messages and counts those after the one last seen.
     */
    fun refreshNotice(onLoadingStateChanged: (Boolean) -> Unit = {}) {
        viewModelScope.launch {
            onLoadingStateChanged(true)
            val res = repository.fetchNoticeMessage("")
            val messages = (res as? Result.Success)?.data?.messages.orEmpty()
            val lastSeen = repository.getCacheNoticeMessage()?.no
            // The unread count is the number of messages before the last seen one, e.g. last seen
            // at index 2 gives 2; if it is not in the list all messages count, and a failed fetch
            // gives an empty list with zero unread.
            val index = messages.indexOfFirst { it.no == lastSeen }
            val unread = if (index < 0) messages.size else index
            // Loading is reported finished before the result is emitted.
            onLoadingStateChanged(false)
            _noticeInfo.emit(NoticeInfo(messages, unread))
        }
    }

    /**
     * The card is hidden without a contract, or for a prepaid one.
     */
    suspend fun shouldHideChart(): Boolean {
        val info = repository.getContractInfo()
        return info == null || info.isPrepaid()
    }

    /**
     * The remaining, used and total data of the selected line.
     */
    fun fetchUsageData() {
        viewModelScope.launch {
            val chart = repository.filterData()
            if (chart == null) {
                // A missing chart is reported as an error with a default ErrorInfo.
                _homeSummary.emit(HomeLoadState(error = ErrorInfo()))
            } else {
                // The return value of toMB is not kept; it is called on chart before chart is
                // wrapped.
                chart.toMB()
                _homeSummary.emit(HomeLoadState(data = HomeSummary(chart)))
            }
        }
    }
}
