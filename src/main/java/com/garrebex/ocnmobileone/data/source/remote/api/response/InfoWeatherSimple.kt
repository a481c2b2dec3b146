package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * The forecast's place: its name and the page with the full forecast. Both stay null when absent.
 */
@Xml(name = "info")
data class InfoWeatherSimple(
    @PropertyElement(name = "name") val name: String?,
    @PropertyElement(name = "url") val url: String?
)
