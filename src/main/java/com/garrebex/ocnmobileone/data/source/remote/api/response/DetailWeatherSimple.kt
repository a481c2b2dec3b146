/*
 * Holds a parsed <detail> element; today and tomorrow stay null when their child elements are
 * missing.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "detail")
data class DetailWeatherSimple(
    @Element(name = "today")
    val today: TodayWeatherSimple?,

    @Element(name = "tomorrow")
    val tomorrow: TomorrowWeatherSimple?
)
