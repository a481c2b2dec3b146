package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * The repeated <pointInfo> children in document order; null when there is none.
 */
@Xml(name = "pointInfoList")
data class PointInfoList(

    @Element(name = "pointInfo")
    private val pointInfo: List<PointInfo>?

) {

    fun getPointInfoValue() = pointInfo
}
