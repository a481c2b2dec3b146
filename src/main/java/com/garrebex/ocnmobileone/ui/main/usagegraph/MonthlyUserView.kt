/*
 * Holds one month's daily usage and the basic data capacity, and derives the chart scale from
 * them: the peak daily total, raised to the capacity when its line is drawn, picks GB or MB, and
 * the capacity is converted into that unit.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph

import android.util.Range
import com.garrebex.ocnmobileone.utils.DataUnit
import java.math.BigDecimal
import java.util.Calendar
import kotlin.math.max

class MonthlyUserView(
    val dailyUsageList: List<DailyUsageData>,
    val basicDataCapacity: Long,
    val needDrawBasicCapacityLine: Boolean,
    val isSingleLine: Boolean,
    val totalDataUsage: DataUsage,
    val totalMusicUsage: DataUsage?,
    val selectMonth: Calendar,
    val dataRange: Range<Calendar>
) {
    /**
     * Finds the day with the largest selected-line plus other-line traffic and returns that sum;
     * an empty list gives 0.
     */
    private val maxUsage
        get() = dailyUsageList.maxByOrNull { it.selectedLineTraffic + it.otherLineTraffic }.let { (it?.selectedLineTraffic ?: 0) + (it?.otherLineTraffic ?: 0) }

    // 表示の中で最大の値
    fun highestDisplayValue() = when (needDrawBasicCapacityLine) {
        true -> max(maxUsage, basicDataCapacity)
        false -> maxUsage
    }

    // 最大の値から表示する単位を決める
    fun getChartUnit() = when (highestDisplayValue() >= DataUnit.GB.toByte(BigDecimal.valueOf(1)).toLong()) {
        true -> DataUnit.GB
        else -> DataUnit.MB
    }

    // 基本データ容量の値を指定した単位で返す
    fun getBasicDataCapacity(chartUnit: DataUnit) =
        chartUnit.convert(BigDecimal.valueOf(this.basicDataCapacity), DataUnit.BYTE).toFloat()
}
