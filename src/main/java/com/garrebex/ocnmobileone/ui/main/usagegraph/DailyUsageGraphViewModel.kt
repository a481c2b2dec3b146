/*
 * Loads the selected line's and the group's daily traffic from UserRepository and builds one
 * DailyUsageData per day of the current week. It emits that list as a single DailyUserView,
 * together with the basic data capacity and the line flags. Each getData call runs in its own
 * viewModelScope coroutine and emits at most once.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import com.garrebex.ocnmobileone.utils.extensions.getWeekDays
import java.util.Calendar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DailyUsageGraphViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    private val _dailyUserView = MutableSharedFlow<DailyUserView>()
    /**
     * The flow has no replay, so a collector must already be subscribed when getData emits, or the
     * result is lost.
     */
    val dailyUserView: SharedFlow<DailyUserView> = _dailyUserView

    fun getData() {
        viewModelScope.launch {
            // With no main data, nothing is emitted.
            val mainData = userRepository.getMainData() ?: return@launch
            val lines = userRepository.getLineNoList()
            val basicDataCapacity = userRepository.getBasicDataCapacity()
            // Zero lines or one line counts as single, which later forces other-line traffic to
            // zero.
            val isSingleLine = lines.size <= 1
            val contractType = userRepository.getSimContractType()
            val dailyUsageList = getWeekUsages(mainData, isSingleLine)
            _dailyUserView.emit(
                DailyUserView(
                    dailyUsageList,
                    basicDataCapacity,
                    needDrawBasicCapacityLine(contractType),
                    isSingleLine
                )
            )
        }
    }

    private fun getWeekUsages(mainDataResponse: MainResponse, isSingleLine: Boolean): List<DailyUsageData> {
        val calendar = Calendar.getInstance()
        // Days are matched against targetDt by this formatted string, and the list reverses the
        // order getWeekDays returns.
        val weekDays = calendar.getWeekDays("yyyyMMdd").reversed()
        return mutableListOf<DailyUsageData>().apply {
            for (day in weekDays) {
                val selectedLineUsage = mainDataResponse.lineUsageInfo?.dailyUsageList?.firstOrNull {
                    day == it.targetDt
                }
                val otherLine = mainDataResponse.groupUsageInfo?.dailyUsageList?.firstOrNull {
                    day == it.targetDt
                }
                // A day missing from the line's list is drawn as 0 bytes.
                val selectedLineTraffic = selectedLineUsage?.trafficInByte() ?: 0L
                // For example, group traffic of 500 bytes with 200 on the selected line gives 300
                // for the other lines.
                val otherLineTraffic = if (isSingleLine || otherLine == null) {
                    0L
                } else {
                    // Group usage includes the selected line, so subtract it to get the other lines' traffic
                    otherLine.trafficInByte() - selectedLineTraffic
                }
                add(DailyUsageData(day, selectedLineTraffic, otherLineTraffic))
            }
        }
    }

    /**
     * Only these two contract types get the basic capacity line on the chart.
     */
    private fun needDrawBasicCapacityLine(contractType: ContractInfo.SimContractType): Boolean {
        return contractType == ContractInfo.SimContractType.OCN_COURSE_DAILY
                || contractType == ContractInfo.SimContractType.PREPAID_PERIOD
    }
}
