/*
 * Builds one month of usage for a chart and publishes it as MonthlyUserView values on a shared
 * flow. getData loads the main response, line list and contract type from the repository. It then
 * makes per-day or running-total series according to the contract type, adds monthly totals and
 * the span of months that have records, and emits a single view. nextMonth and previousMonth move
 * the selected month held in a state flow and then call getData, so each move leads to a new
 * emission. Contract types other than the four handled emit nothing.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph

import android.util.Range
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.ContractInfo.SimContractType
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.sumNotExpiredTraffic
import com.garrebex.ocnmobileone.utils.extensions.getMonthDays
import com.garrebex.ocnmobileone.utils.extensions.getYearMonth
import com.garrebex.ocnmobileone.utils.extensions.nextMonth
import com.garrebex.ocnmobileone.utils.extensions.previousMonth
import com.garrebex.ocnmobileone.utils.extensions.toCalendar
import java.util.Calendar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MonthlyUsageGraphViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Created without replay, so a view emitted while nothing is collecting is dropped, not
     * delivered later.
     */
    private val _monthlyUserView = MutableSharedFlow<MonthlyUserView>()
    val monthlyUserView: SharedFlow<MonthlyUserView> = _monthlyUserView

    /**
     * Starts at the current date, so the first getData shows the current month.
     */
    private val _selectMonth = MutableStateFlow(Calendar.getInstance())

    fun nextMonth() {
        _selectMonth.value = _selectMonth.value.nextMonth()
        getData()
    }

    fun previousMonth() {
        // Cloning first leaves the Calendar held before this call untouched, whatever
        // previousMonth does to its receiver.
        _selectMonth.value = (_selectMonth.value.clone() as Calendar).previousMonth()
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            // With no main data the coroutine ends without emitting, and the screen keeps its last
            // view.
            val mainData = userRepository.getMainData() ?: return@launch
            // An empty list or a list of one line both count as single line, and group figures are
            // then zeroed in the series.
            val isSingleLine = (userRepository.getLineNoList().size <= 1)
            val contractType = userRepository.getSimContractType()
            // The range is worked out once per call and shared by both branches below.
            val dataRange: Range<Calendar> = getDataRange(mainData)
            when(contractType) {
                // Daily-style contracts chart each day's own usage.
                SimContractType.OCN_COURSE_DAILY, SimContractType.PREPAID_PERIOD -> {
                    val dailyUsages = getMonthUsagesSingle(_selectMonth.value, mainData, isSingleLine)
                    _monthlyUserView.emit(
                        MonthlyUserView(
                            dailyUsageList = dailyUsages,
                            basicDataCapacity = userRepository.getBasicDataCapacity(),
                            needDrawBasicCapacityLine = needDrawBasicCapacityLine(contractType),
                            isSingleLine = isSingleLine,
                            totalDataUsage = getTotalMonthlyDataUsage(mainData, _selectMonth.value),
                            totalMusicUsage = getTotalMonthlyMusicUsage(mainData, _selectMonth.value, isSingleLine),
                            selectMonth = _selectMonth.value,
                            dataRange = dataRange
                        )
                    )
                }
                // Monthly and capacity contracts chart a running total across the month instead.
                SimContractType.OCN_COURSE_MONTHLY, SimContractType.PREPAID_CAPACITY -> {
                    val dailyUsages = getMonthUsagesCumulative(_selectMonth.value, mainData, isSingleLine)
                    _monthlyUserView.emit(
                        MonthlyUserView(
                            dailyUsageList = dailyUsages,
                            basicDataCapacity = userRepository.getBasicDataCapacity(),
                            needDrawBasicCapacityLine = needDrawBasicCapacityLine(contractType),
                            isSingleLine = isSingleLine,
                            totalDataUsage = getTotalMonthlyDataUsage(mainData, _selectMonth.value),
                            totalMusicUsage = getTotalMonthlyMusicUsage(mainData, _selectMonth.value, isSingleLine),
                            selectMonth = _selectMonth.value,
                            dataRange = dataRange
                        )
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Sorts the monthly records by targetYM read as a number, with a missing value counted as 0,
     * and takes the first and last as the range ends. For example, records for 202401 and 202312
     * give a range from 2023-12 to 2024-01. With no records, both ends are the current time.
     */
    private fun getDataRange(mainData: MainResponse): Range<Calendar> {
        val monthlyUsages = mainData.lineUsageInfo?.monthlyUsageList?.sortedWith { o1, o2 ->
            val isGreater = (o1.targetYM?.toInt() ?: 0) > (o2.targetYM?.toInt() ?: 0)
            if (isGreater) {
                1
            } else if ((o1.targetYM?.toInt() ?: 0) != (o2.targetYM?.toInt() ?: 0)) {
                -1
            } else 0
        }
        return if (monthlyUsages.isNullOrEmpty())
            Range(Calendar.getInstance(), Calendar.getInstance())
        else
            Range(
                monthlyUsages[0].targetYM?.toCalendar("yyyyMM") ?: Calendar.getInstance(),
                monthlyUsages[monthlyUsages.lastIndex].targetYM?.toCalendar("yyyyMM") ?: Calendar.getInstance()
            )
    }

    /**
     * Only the two OCN course types get the basic capacity line. The prepaid types do not.
     */
    private fun needDrawBasicCapacityLine(contractType: SimContractType): Boolean {
        return contractType == SimContractType.OCN_COURSE_DAILY ||
                contractType == SimContractType.OCN_COURSE_MONTHLY
    }

    /**
     * Returns one entry per day of the month in order, with line and other-lines values summed
     * from the first day up to that day.
     */
    private fun getMonthUsagesCumulative(month: Calendar, mainData: MainResponse, isSingleLine: Boolean): List<DailyUsageData> {
        val days = month.getMonthDays("yyyyMMdd")
        val result = mutableListOf<DailyUsageData>()
        var accumulatedLineTotal = 0L
        var accumulatedGroupTotal = 0L

        for (day in days) {
            val dailyUsage = mainData.lineUsageInfo?.dailyUsageList?.find { it.targetDt == day }
            val groupDailyUsage = mainData.groupUsageInfo?.dailyUsageList?.find { it.targetDt == day }

            // A day without a line or group record is added as zeros, not as the running total so far.
            if (dailyUsage == null && (isSingleLine || groupDailyUsage == null)) {
                result.add(DailyUsageData(day, 0L, 0L))
            } else {
                val dailyLineUsage = dailyUsage?.trafficInByte() ?: 0L
                // Usage of the other lines in the group
                val dailyGroupTrafficUsage = if (isSingleLine || groupDailyUsage == null) {
                    0L
                } else {
                    groupDailyUsage.trafficInByte() - dailyLineUsage
                }

                // Totals only grow on days with a usage record, e.g. 100 then 50 gives 100 then
                // 150.
                accumulatedLineTotal += dailyLineUsage
                accumulatedGroupTotal += dailyGroupTrafficUsage

                result.add(
                    DailyUsageData(day, accumulatedLineTotal, accumulatedGroupTotal)
                )
            }
        }
        return result
    }

    /**
     * Each day's entry holds only that day's values. A missing record counts as 0, so every day of
     * the month still gets an entry.
     */
    private fun getMonthUsagesSingle(month: Calendar, mainData: MainResponse, isSingleLine: Boolean): List<DailyUsageData> {
        val days = month.getMonthDays("yyyyMMdd")
        val result = mutableListOf<DailyUsageData>()

        for (day in days) {
            val dailyUsage = mainData.lineUsageInfo?.dailyUsageList?.find { it.targetDt == day }
            val groupDailyUsage = mainData.groupUsageInfo?.dailyUsageList?.find { it.targetDt == day }

            val dailyLineUsage = dailyUsage?.trafficInByte() ?: 0L
            // Usage of the other lines in the group
            val dailyGroupTrafficUsage = if (isSingleLine || groupDailyUsage == null) {
                0L
            } else {
                groupDailyUsage.trafficInByte() - dailyLineUsage
            }
            result.add(
                DailyUsageData(day, dailyLineUsage, dailyGroupTrafficUsage)
            )
        }
        return result
    }

    /**
     * Group total for the calendar's yyyyMM month, or 0 when no monthly record matches.
     */
    private fun getMonthTotalUsage(calendar: Calendar, mainData: MainResponse): Long {
        val yearMonth = calendar.getYearMonth("yyyyMM")
        return mainData.groupUsageInfo?.monthlyUsageList?.find {
            it.targetYM == yearMonth
        }?.trafficInByte() ?: 0L
    }

    /**
     * Same lookup as the group total, but in the selected line's monthly list.
     */
    private fun getSelectedLineTotalUsageInMonth(calendar: Calendar, mainData: MainResponse): Long {
        val yearMonth = calendar.getYearMonth("yyyyMM")
        return mainData.lineUsageInfo?.monthlyUsageList?.find {
            it.targetYM == yearMonth
        }?.trafficInByte() ?: 0L
    }

    private fun getTotalMonthlyDataUsage(mainData: MainResponse, selectMonth: Calendar): DataUsage {
        val groupMonthlyData = getMonthTotalUsage(selectMonth, mainData)
        val lineMonthlyData = getSelectedLineTotalUsageInMonth(selectMonth, mainData)
        // The group total goes first and the line total second.
        return DataUsage(groupMonthlyData, lineMonthlyData)
    }

    /**
     * Gives music usage only for the current calendar month. Any other month, or a missing coupon
     * list, gives null and no music figure.
     */
    private fun getTotalMonthlyMusicUsage(mainData: MainResponse, selectMonth: Calendar, isSingleLine: Boolean): DataUsage? {
        val yearMonth = selectMonth.getYearMonth("yyyyMM")
        val currentYearMonth = Calendar.getInstance().getYearMonth("yyyyMM")

        if (yearMonth != currentYearMonth) return null

        val lineAplCouponList = mainData.lineUsageInfo?.aplCouponList ?: return null

        if (isSingleLine) {
            // Needs at least two coupons with the second one passing is100TB. Both values are then
            // the line's sum of unexpired coupon traffic.
            return if (lineAplCouponList.size >= 2 && lineAplCouponList[1].is100TB()) {
                DataUsage(
                    lineAplCouponList.sumNotExpiredTraffic(),
                    lineAplCouponList.sumNotExpiredTraffic()
                )
            } else {
                null
            }
        }

        val groupAplCouponList = mainData.groupUsageInfo?.aplCouponList ?: return null
        // For several lines, the group coupon list decides, and the result pairs the group's
        // unexpired sum with the line's.
        if (groupAplCouponList.size >= 2 && groupAplCouponList[1].is100TB()) {
            return DataUsage(
                groupAplCouponList.sumNotExpiredTraffic(),
                lineAplCouponList.sumNotExpiredTraffic()
            )
        }
        return null
    }
}
