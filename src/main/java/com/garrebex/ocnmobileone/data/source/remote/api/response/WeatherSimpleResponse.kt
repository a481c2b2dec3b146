/*
 * Response envelope for a simple weather request, parsed from a <result> root with optional
 * commonHeader, code and data children, all nullable.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "result")
data class WeatherSimpleResponse(
    @Element(name = "commonHeader")
    val commonHeader: CommonHeader?,
    @PropertyElement(name = "code") val code: String?,
    @Element(name = "data")
    val data: DataWeatherSimple?,
) : BaseResponse() {

    /**
     * Supplies the header to BaseResponse callers; it is null when the element was absent.
     */
    override fun getCmHeader(): CommonHeader? {
        return this.commonHeader
    }

}
