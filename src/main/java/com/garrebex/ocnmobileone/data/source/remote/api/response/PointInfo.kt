/*
 * PointInfo pairs two optional strings, point and pointType, taken from one pointInfo XML element.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "pointInfo")
data class PointInfo(

    @PropertyElement(name = "point")
    val point: String?,

    @PropertyElement(name = "pointType")
    val pointType: String?
)
