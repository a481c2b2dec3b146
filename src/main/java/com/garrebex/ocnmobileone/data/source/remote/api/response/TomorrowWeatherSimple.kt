/*
 * Immutable model for the tomorrow forecast element, holding seven child values as nullable
 * strings. Each property is read from and written to a child element of the same name, and a
 * missing child leaves its property null.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "tomorrow")
data class TomorrowWeatherSimple(
    @PropertyElement(name = "forecast_day") val forecast_day: String?,
    @PropertyElement(name = "weather_code") val weather_code: String?,
    @PropertyElement(name = "highest_temperature") val highest_temperature: String?,
    @PropertyElement(name = "diff_highest_temperature") val diff_highest_temperature: String?,
    @PropertyElement(name = "lowest_temperature") val lowest_temperature: String?,
    @PropertyElement(name = "diff_lowest_temperature") val diff_lowest_temperature: String?,
    @PropertyElement(name = "rainy_percent") val rainy_percent: String?
)
