/*
 * Loads the user's contract data and exposes it as a stream of loading, error and success states.
 * getData reads the stored selected line, fetches the user info and builds history strings from
 * the contract. It emits a ContractConfirmationView only when both the contract and the terminal
 * data are present. Each call emits a loading state first and then one error or success state.
 */
package com.garrebex.ocnmobileone.ui.contractconfirmation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.utils.extensions.toAnotherDateFormat
import com.garrebex.ocnmobileone.utils.mapServerErrorMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class ContractConfirmationViewModel @Inject constructor(
    application: Application,
    private val repository: UserRepository,
) : AndroidViewModel(application) {
    /**
     * This is the application context, so the string lookups in getHistories hold no reference to
     * an Activity.
     */
    private val context = getApplication<Application>().applicationContext

    /**
     * There is no replay. A state emitted while nothing collects is dropped, and while a collector
     * is present, emit suspends until that collector takes the value.
     */
    private val _contractResult = MutableSharedFlow<ContractResult>()
    val contractResult: SharedFlow<ContractResult> = _contractResult

    fun getData() {
        // Each call launches its own coroutine, so overlapping calls can interleave their states.
        viewModelScope.launch {
            emitLoading()
            val selectedLine = repository.getSelectedLine()
            val result = repository.fetchUserInfo()
            // mapServerErrorMessage turns any failed result into a string resource id, and the
            // call then ends without a success state.
            if (result !is Result.Success) {
                emitError(mapServerErrorMessage(result))
                return@launch
            }

            val loginResponse = result.data
            val contractInfo = loginResponse.contractInfo
            val terminalInfoList = loginResponse.terminalInfoList
            val histories = getHistories(contractInfo)
            // If either part is null, an error state follows the loading emission.
            if (contractInfo != null && terminalInfoList != null) {
                emitSuccess(
                    ContractConfirmationView(
                        contractInfo = contractInfo,
                        selectedLine = selectedLine,
                        terminalInfoList = terminalInfoList,
                        histories = histories
                    )
                )
            } else {
                // The fetch itself succeeded here, so the message id comes from mapping a
                // successful result.
                emitError(mapServerErrorMessage(result))
            }
        }
    }

    private suspend fun emitError(error: Int) {
        _contractResult.emit(
            ContractResult(error = error)
        )
    }

    private suspend fun emitSuccess(data: ContractConfirmationView) {
        _contractResult.emit(
            ContractResult(success = data)
        )
    }

    private suspend fun emitLoading() {
        _contractResult.emit(
            ContractResult(loading = true)
        )
    }

    /**
     * Builds the history lines in a fixed order: pending plan change, then pending course change,
     * then added capacity. A null contract gives an empty list, which hides the history section.
     */
    private fun getHistories(contractInfo: ContractInfo?): List<String> {
        val histories = arrayListOf<String>()

        if (contractInfo == null) {
            return histories
        }

        contractInfo.newPlanInfo?.let { newPlanInfo ->
            val startDate = newPlanInfo.startDt?.toAnotherDateFormat("yyyyMMdd", "yyyy/MM/dd") ?: ""
            val text = context.getString(R.string.history_new_plan, startDate, newPlanInfo.planName)
            histories.add(text)
        }

        contractInfo.newCourseInfo?.let { newCourseInfo ->
            val startDate = newCourseInfo.startYM?.toAnotherDateFormat("yyyyMM", "yyyy/MM/dd") ?: ""
            val text = context.getString(R.string.history_new_course, startDate, newCourseInfo.courseName)
            histories.add(text)
        }

        // OCN daily and monthly plans read the added capacity from the course info, and other
        // plans read it from the prepaid SIM info. Only one of the two sources is used.
        if (contractInfo.isOCNDailyPlan() || contractInfo.isOCNMonthlyPlan()) {
            contractInfo.courseInfo?.let { courseInfo ->
                if ((courseInfo.numOfCapAddUnit?.toInt() ?: 0) > 0) {
                    val text = context.getString(R.string.history_add_capacity, courseInfo.numOfCapAddUnit)
                    histories.add(text)
                }
            }
        } else {
            contractInfo.prepaidSimInfo?.let { prepaidSimInfo ->
                if ((prepaidSimInfo.numOfCapAddUnit?.toInt() ?: 0) > 0) {
                    val text = context.getString(R.string.history_add_capacity, prepaidSimInfo.numOfCapAddUnit)
                    histories.add(text)
                }
            }
        }

        return histories
    }
}
