/*
 * Converts a total byte count and a selected line's byte count to GB floats for display.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph

import com.garrebex.ocnmobileone.utils.DataUnit
import java.math.BigDecimal

class DataUsage(private val total: Long, private val selectedLine: Long) {
    fun totalInGb(): Float = DataUnit.GB.convert(BigDecimal.valueOf(total), DataUnit.BYTE).toFloat()
    fun selectedLineInGb(): Float = DataUnit.GB.convert(BigDecimal.valueOf(selectedLine), DataUnit.BYTE).toFloat()
}
