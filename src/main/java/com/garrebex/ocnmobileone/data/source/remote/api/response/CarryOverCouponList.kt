/*
 * Carry-over coupon data kept as raw XML strings, with helpers that convert capacity and traffic
 * to gigabytes and reformat the expiry with slashes.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.utils.extensions.toGB
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

@Xml(name = "carryingOverCouponList")
data class CarryOverCouponList(
    @PropertyElement(name = "remainCapacity") val remainCapacity: String?,
    @PropertyElement(name = "termValidity") val termValidity: String?,
    @PropertyElement(name = "traffic") val traffic: String?
) {
    // Bytes to GB
    fun remainCapacityInGb(): Float {
        // Divides by 1024³ = 1073741824, so "2147483648" gives 2.0. remainCapacity must be
        // non-null and numeric for this to return.
        return remainCapacity?.toFloat()?.div(1024f * 1024f * 1024f)!!
    }

    fun trafficInGb(): Float {
        // A null traffic gives 0 without calling toGB.
        return traffic?.toGB() ?: 0f
    }

    // Falls back to the last day of the current month when the date can't be parsed
    fun termValidityInFormat(): String {
        val s = SimpleDateFormat("yyyyMMdd")
        val toFormat = SimpleDateFormat("yyyy/MM/dd")
        return try {
            // Reads year, month and day digits and rewrites them with slashes. SimpleDateFormat
            // parses leniently by default, so out-of-range parts roll over instead of reaching the
            // fallback.
            val date = s.parse(termValidity!!)
            toFormat.format(date!!)
        } catch (e: ParseException) {
            val calendar = Calendar.getInstance()
            // Sets the day to the current month's real maximum, such as 30 in a 30-day month.
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
            toFormat.format(calendar.time)
        }
    }
}
