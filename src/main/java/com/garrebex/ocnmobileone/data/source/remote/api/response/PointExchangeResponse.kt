/*
 * PointExchangeResponse is the parsed OA005Res reply, with its common header exposed to
 * BaseResponse through getCmHeader.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "OA005Res")
data class PointExchangeResponse(

    @Element(name = "commonHeader")
    val commonHeader: CommonHeader?,

    @PropertyElement(name = "code")
    val code: String?,

    @Element(name = "pointInfoList")
    val pointInfoList: PointInfoList?

) : BaseResponse() {

    override fun getCmHeader() = commonHeader

    /**
     * Returns null when pointInfoList or its list is absent or the list is empty. Otherwise it
     * returns only the first PointInfo, even if more follow.
     */
    fun getFirstPointInfo() = pointInfoList?.getPointInfoValue()?.let {
        if (it.isNotEmpty()) it[0] else null
    }
}
