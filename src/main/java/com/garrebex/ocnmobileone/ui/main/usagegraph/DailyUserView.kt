/*
 * Holds a week of daily usage for a chart and derives its scale: the top value, the unit to plot
 * in, and the basic capacity in that unit.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph

import com.garrebex.ocnmobileone.utils.DataUnit
import java.math.BigDecimal

class DailyUserView(
    val dailyUsageList: List<DailyUsageData>,
    private val basicDataCapacity: Long,
    val needDrawBasicCapacityLine: Boolean,
    val isSingleLine: Boolean
)
{
    private fun getMaxUsage(): Long {
        // A day's height is selected plus other traffic, and an empty list yields 0.
        val maxItem = dailyUsageList.maxByOrNull { it.selectedLineTraffic + it.otherLineTraffic }
        return (maxItem?.selectedLineTraffic ?: 0L) + (maxItem?.otherLineTraffic ?: 0L)
    }

    fun highestDisplayValue(): Long {
        val maxUsage = getMaxUsage()
        return if (needDrawBasicCapacityLine)
            // For example, a peak of 300 bytes with a capacity of 1000 and the line drawn gives
            // 1000, so the capacity line fits on the chart.
            maxOf(getMaxUsage(), basicDataCapacity)
        else
            maxUsage
    }

    fun getChartUnit(): DataUnit {
        val highestValueInByte = highestDisplayValue()
        // GB is chosen once the top value reaches one gigabyte in bytes; otherwise MB is used.
        return if (highestValueInByte >= DataUnit.GB.toByte(BigDecimal.valueOf(1)).toLong())
            DataUnit.GB
        else
            DataUnit.MB
    }

    fun getBasicDataCapacity(chartUnit: DataUnit): Float {
        return chartUnit.convert(BigDecimal.valueOf(basicDataCapacity), DataUnit.BYTE).toFloat()
    }
}
