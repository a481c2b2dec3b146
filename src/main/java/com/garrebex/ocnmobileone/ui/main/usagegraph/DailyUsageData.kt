/*
 * Holds one date's traffic totals for the selected line and the other line.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph

class DailyUsageData(
    val date: String,
    val selectedLineTraffic: Long,
    val otherLineTraffic: Long
) {
    /**
     * Counts as no usage only when both totals are exactly zero.
     */
    fun isNoUsage(): Boolean {
        return selectedLineTraffic == 0L && otherLineTraffic == 0L
    }
}
