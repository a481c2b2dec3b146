/*
 * Holds one usage snapshot parsed from a groupUsageInfo XML element, with byte counts and dates
 * kept as raw text. Helper methods turn those strings into display values: gigabytes as Float, and
 * dates reformatted from yyyyMMdd to yyyy/MM/dd. When a date cannot be used, the date helpers fall
 * back to the last day of the current month. Reading and writing are done by the matching TikXml
 * type adapter, which fills every constructor parameter by position.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.utils.extensions.toGB
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

@Xml(name = "groupUsageInfo")
data class GroupUsageInfo(

    @Element(name = "dailyUsageList")
    var dailyUsageList: List<DailyUsageList>?,

    @Element(name = "monthlyUsageList")
    val monthlyUsageList: List<MonthlyUsageList>?,

    @PropertyElement(name = "basicCouponRemains")
    val basicCouponRemains: String?,

    @PropertyElement(name = "basicCouponCapacity")
    val basicCouponCapacity: String?,

    @PropertyElement(name = "basicCouponUse")
    val basicCouponUse: String?,

    @PropertyElement(name = "basicCouponTermValidity")
    val basicCouponTermValidity: String?,

    @Element(name = "carryingOverCouponList")
    val carryingOverCouponList: List<CarryOverCouponList>?,

    @PropertyElement(name = "couponOnOff")
    val couponOnOff: String?,

    @PropertyElement(name = "regulationStatus")
    val regulationStatus: String?,

    @PropertyElement(name = "heavyUserMonitorStatus")
    val heavyUserMonitorStatus: String?,

    @PropertyElement(name = "totalVolumeControlStatus")
    val totalVolumeControlStatus: String?,

    @Element(name = "additionalCouponList")
    var additionalCouponList: List<AdditionalCouponList>?,

    @Element(name = "aplCouponList")
    var aplCouponList: List<AplCouponList>?,

    @PropertyElement(name = "prepaidTermValidity")
    val prepaidTermValidity: String?

) {
    /**
     * Parses the remaining byte count as a Float and divides it by 1073741824; for example
     * "2147483648" yields 2.0.
     */
    fun basicCouponRemainsInGb(): Float {
        // bytes to GB (1024^3)
        return basicCouponRemains?.let { it.toFloat().div(1073741824) }!!
    }

    /**
     * A null basicCouponUse yields 0f; any other value is converted by the toGB extension.
     */
    fun basicCouponUseInGB(): Float {
        return basicCouponUse?.let { basicCouponUse.toGB() } ?: return 0f
    }

    /**
     * Reformats basicCouponTermValidity from eight digits to slash-separated form. A null value is
     * parsed as an empty string, which raises ParseException and so takes the fallback branch.
     */
    @Throws(ParseException::class)
    fun basicCouponTermValidityInFormat(): String {
        // Falls back to the last day of the current month when the date can't be parsed.
        val formatter: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
        val formatterForApi = SimpleDateFormat("yyyy/MM/dd")
        return try {
            formatterForApi.format(formatter.parse(basicCouponTermValidity ?: ""))
        } catch (e: Exception) {
            if (e is ParseException) {
                val cal = Calendar.getInstance()
                // Moves the current date to the month's last day, so a 30-day month gives day 30,
                // while the year and month stay as they are now.
                cal[Calendar.DATE] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                formatterForApi.format(cal.time)
            } else {
                formatterForApi.format(formatter.parse(basicCouponTermValidity))
            }
        }
    }

    /**
     * Does the same conversion as basicCouponTermValidityInFormat but reads prepaidTermValidity. A
     * null value reaches parse directly, and the resulting NullPointerException is caught together
     * with ParseException.
     */
    @Throws(ParseException::class)
    fun additionalTermValidityInFormat(): String {
        // Falls back to the last day of the current month when the date is missing or can't be parsed.
        val formatter: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
        val formatterForApi = SimpleDateFormat("yyyy/MM/dd")
        return try {
            formatterForApi.format(formatter.parse(prepaidTermValidity))
        } catch (e: Exception) {
            if (e is NullPointerException || e is ParseException) {
                val cal = Calendar.getInstance()
                cal[Calendar.DATE] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                formatterForApi.format(cal.time)
            } else {
                formatterForApi.format(formatter.parse(prepaidTermValidity))
            }
        }
    }

}
