/*
 * Wraps one coupon record whose four fields arrive as raw XML text, and turns them into numbers or
 * yes/no answers only when they are asked for. The byte getters, the size check and the expiry
 * check each parse on every call and fall back to a fixed value instead of throwing. Bad input
 * therefore never reaches the caller as an exception.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.utils.DataUnit
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Xml(name = "aplCouponList")
data class AplCouponList constructor(
    @param:PropertyElement(name = "capacity")
    val capacity: String?,

    @param:PropertyElement(name = "remainCapacity")
    val remainCapacity: String?,

    @param:PropertyElement(name = "traffic")
    val traffic: String?,

    @param:PropertyElement(name = "termValidity")
    val termValidity: String?
) {
    /**
     * A null or non-numeric capacity yields 0 rather than failing.
     */
    val capacityInByte: Long
        get() {
            return try {
                capacity?.toLong() ?: 0L
            } catch (ex: Exception) {
                0L
            }
        }

    val trafficInByte: Long
        get() {
            return try {
                traffic?.toLong() ?: 0L
            } catch (ex: Exception) {
                0L
            }
        }

    /**
     * Converts the byte count to GB through DataUnit, truncates it with toInt, and returns true
     * only when the result is exactly 102400.
     */
    fun is100TB(): Boolean {
        val totalInGB = DataUnit.GB.convert(BigDecimal.valueOf(capacityInByte), DataUnit.BYTE).toInt()
        return totalInGB == 102400
    }

    /**
     * Compares today's yyyyMMdd value as an integer, so a termValidity equal to today still counts
     * as not expired. A null termValidity becomes 0 and yields false. A non-numeric one throws,
     * and the catch returns true.
     */
    fun isNotExpired(): Boolean {
        return try {
            val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()).toInt()
            today <= (termValidity?.toInt() ?: 0)
        } catch (ex: Exception) {
            true
        }
    }
}
