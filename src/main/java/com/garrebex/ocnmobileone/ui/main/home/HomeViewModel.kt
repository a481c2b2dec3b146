package com.garrebex.ocnmobileone.ui.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.utils.mapServerErrorMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {

    var contractInfo: ContractInfo? = null

    /**
     * No replay: events emitted while nothing collects are dropped, and emit waits for active
     * collectors.
     */
    private val _pieChartView = MutableSharedFlow<PieChartView>()
    val pieChartView: SharedFlow<PieChartView> = _pieChartView

    private val _switchingSavingDialogView = MutableSharedFlow<SwitchingSavingDialogView>()
    val switchingSavingDialogView: SharedFlow<SwitchingSavingDialogView> = _switchingSavingDialogView

    private val _saveModeResult = MutableSharedFlow<SaveModeResult>()
    val saveModeResult: SharedFlow<SaveModeResult> = _saveModeResult

    private val _planScheduleView = MutableSharedFlow<PlanScheduleView>()
    val planScheduleView: SharedFlow<PlanScheduleView> = _planScheduleView

    fun saveMode(couponOnOff: String) {
        viewModelScope.launch {
            // Loading is emitted before the call so the screen can show progress; the outcome
            // follows as a separate event.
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
     * True once the current time passes 01:00 on the day after the yyyyMMdd start date; a start
     * day D expires from D+1 at 01:00 onward.
     */
    private fun compareDiffStartDt(dateSource: String?): Boolean {
        val formatter = SimpleDateFormat("yyyyMMdd")
        val currentDate = Calendar.getInstance()
        val startDate = formatter.parse(dateSource)
        currentDate.time = startDate
        //add 1 day
        currentDate.add(Calendar.DAY_OF_MONTH, 1)
        //startDt 00:00:00 => 01:00:00
        // startDt 00:00 => 01:00
        currentDate.set(Calendar.HOUR_OF_DAY, 1)
        //lay ms
        val compareStartDt = currentDate.timeInMillis
        return (Date().time - compareStartDt > 0)
    }

    fun getChartData() {
        viewModelScope.launch {
            // Without main data nothing is emitted, so the chart keeps its previous state.
            val mainData = repository.getMainData() ?: return@launch
            // Zero or one line both count as single-line.
            val isSingleLine = repository.getLineNoList().size <= 1

            val userInfoResponse = repository.getUserInfo()

                // Replaced on every chart load, including with null when user info is missing.
                contractInfo = userInfoResponse?.contractInfo
            val simContractTypeValue = contractInfo?.simContractType?.value

            val basicDataCapacity = repository.getBasicDataCapacity()
            // Stays null when the contract has no SIM type, and a chart with null data is still
            // emitted.
            val filterData = simContractTypeValue?.let {
                // Cannot be null here, since the type value was read from it.
                repository.filterData(contractInfo!!,
                    isSingleLine,
                    it, mainData)
            }
            filterData?.basicDataCapacity = basicDataCapacity

            filterData?.noLowSpeedAndHighSpeedData =
                repository.noLowSpeedAndHighSpeedData(mainData)

            filterData?.stillHasHighSpeedDataButInSaveMode =
                repository.stillHasHighSpeedDataButInSaveMode(mainData)

            _pieChartView.emit(PieChartView(filterData))
        }
    }

    fun getScheduleExpired() {
        viewModelScope.launch {
            // Checks expiry against the stored start date.
            val planScheduleViewExpired = compareDiffStartDt(repository.getStartDt())
            _planScheduleView.emit(PlanScheduleView(planScheduleViewExpired))
        }
    }

    fun checkShowSwitchSavingDialog() {
        viewModelScope.launch {
            val showSwitchingSaving = repository.getRememberSwitchOnDialog()
            val showSwitchingWarning = repository.getRememberSwitchOffDialog()

            // Passes both remembered dialog choices so the screen decides which dialogs to show.
            _switchingSavingDialogView.emit(
                SwitchingSavingDialogView(
                    showSwitchingSaving,
                    showSwitchingWarning
                )
            )
        }
    }
}
