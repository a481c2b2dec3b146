package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.utils.extensions.toGB
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One month of usage, in bytes as text. targetYM is "yyyyMM".
 */
@Xml(name = "monthlyUsageList")
data class MonthlyUsageList(
    @PropertyElement(name = "targetYM") val targetYM: String?,
    @PropertyElement(name = "traffic") val traffic: String?,
    @PropertyElement(name = "couponOnTraffic") val couponOnTraffic: String?,
    @PropertyElement(name = "couponOffTraffic") val couponOffTraffic: String?
) {
    /**
     * A null traffic gives 0; non-numeric text throws NumberFormatException.
     */
    fun trafficInByte(): Long = traffic?.toLong() ?: 0L

    fun trafficInGb(): Float = traffic?.toGB() ?: 0f

    fun couponOnTrafficInGb(): Float = couponOnTraffic?.toGB() ?: 0f
}
