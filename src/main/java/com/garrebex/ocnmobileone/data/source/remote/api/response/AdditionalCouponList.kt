/*
 * Holds one coupon's remainCapacity, termValidity and traffic as raw XML strings, with helpers
 * that convert sizes to gigabytes.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.utils.extensions.toGB
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "additionalCouponList")
data class AdditionalCouponList(
    @PropertyElement(name = "remainCapacity") val remainCapacity: String?,
    @PropertyElement(name = "termValidity") val termValidity: String?,
    @PropertyElement(name = "traffic") val traffic: String?
) {

    /**
     * Divides by 1073741824 (1024³), so "2147483648" gives 2.0; a null value fails at !!, a
     * non-numeric one at toFloat.
     */
    fun remainCapacityInGb() = remainCapacity?.toFloat()?.div(1024*1024*1024)!!
    fun trafficInGb() =
        if (traffic != null) {
            traffic.toGB()
        } else
            0f
}
