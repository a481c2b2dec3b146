/*
 * Holds a parsed <data> element whose info and detail children are each null when absent.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "data")
data class DataWeatherSimple(
    @Element(name = "info")
    val info: InfoWeatherSimple?,

    @Element(name = "detail")
    val detail: DetailWeatherSimple?
)
