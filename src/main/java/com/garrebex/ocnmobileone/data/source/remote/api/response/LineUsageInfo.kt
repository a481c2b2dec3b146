/*
 * Holds the raw string and list values of a lineUsageInfo XML element, as filled by the type
 * adapter in this package, and derives display values from them. Every field is nullable because
 * the adapter leaves absent elements null. The date helpers turn yyyyMMdd into yyyy/MM/dd and fall
 * back to the current month's last day.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Each list field holds one entry per repeated child element, in document order. The var fields
 * can be replaced after parsing.
 */
@Xml(name = "lineUsageInfo")
data class LineUsageInfo (
    @Element(name = "dailyUsageList")
    var dailyUsageList : List<DailyUsageList>?,

    @Element(name = "monthlyUsageList")
    val monthlyUsageList: List<MonthlyUsageList>?,

    @PropertyElement(name = "lineNo")
    val lineNo : String?,

    @PropertyElement(name = "lineGroupId")
    val lineGroupId : String?,

    @PropertyElement(name = "basicCouponRemains")
    val basicCouponRemains : String?,

    @PropertyElement(name = "basicCouponTermValidity")
    val basicCouponTermValidity : String?,

    @Element(name = "carryingOverCouponList")
    val carryingOverCouponList : List<CarryOverCouponList>?,

    @PropertyElement(name = "couponOnOff")
    var couponOnOff : String?,

    @PropertyElement(name = "regulationStatus")
    val regulationStatus : String?,

    @PropertyElement(name = "activateStatus")
    val activateStatus : String?,

    @PropertyElement(name = "heavyUserMonitorStatus")
    val heavyUserMonitorStatus : String?,

    @PropertyElement(name = "totalVolumeControlStatus")
    val totalVolumeControlStatus : String?,

    @Element(name = "additionalCouponList")
    var additionalCouponList : List<AdditionalCouponList>?,

    @Element(name = "aplCouponList")
    var aplCouponList : List<AplCouponList>?,

    @PropertyElement(name = "prepaidTermValidity")
    val prepaidTermValidity : String?

) {

    /**
     * Throws if basicCouponRemains is null (through !!) or is not a number (through toFloat).
     * Otherwise it divides by 1073741824, so 1610612736 gives 1.5.
     */
    fun basicCouponRemainsInGb() : Float {
        return basicCouponRemains!!.toFloat()/1073741824
    }

    /**
     * On success the date digits are kept and only regrouped with slashes. SimpleDateFormat is
     * lenient by default, so an out-of-range part such as month 13 rolls over instead of failing.
     */
    fun basicCouponTermValidityInFormat() : String {
        val formatOld = SimpleDateFormat("yyyyMMdd")
        val formatNew = SimpleDateFormat("yyyy/MM/dd")
        return try {
            // Null is passed as empty text, which cannot match the pattern, so a missing date also
            // takes the fallback below.
            val oldDate = formatOld.parse(basicCouponTermValidity ?: "")
            formatNew.format(oldDate!!)
        } catch (e: ParseException) {
            // The fallback keeps today's month and year and moves the day to that month's last
            // day, for example day 30 in any 30-day month.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            formatNew.format(calendar.time)
        }
    }

    /**
     * Does the same conversion for prepaidTermValidity. Here null reaches parse directly and is
     * caught as a NullPointerException, so null input and malformed input share the month-end
     * fallback.
     */
    fun additionalTermValidityInFormat() : String {
        val formatOld = SimpleDateFormat("yyyyMMdd")
        val formatNew = SimpleDateFormat("yyyy/MM/dd")
        return try {
            val oldDate = formatOld.parse(prepaidTermValidity)
            formatNew.format(oldDate!!)
        } catch (ex : Exception) {
            when(ex) {
                is NullPointerException, is ParseException -> {
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                    formatNew.format(calendar.time)
                }
                else -> {
                    val oldDate = formatOld.parse(prepaidTermValidity)
                    formatNew.format(oldDate!!)
                }
            }
        }
    }
}
