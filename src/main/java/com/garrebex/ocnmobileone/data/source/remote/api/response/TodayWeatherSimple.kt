/*
 * Immutable result of parsing a <today> element, with one nullable string per child tag named in
 * its @PropertyElement annotations, read and written by TodayWeatherSimple$$TypeAdapter.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Every property is nullable because any child tag may be missing from the element.
 */
@Xml(name = "today")
data class TodayWeatherSimple(
	@PropertyElement(name = "announce_time") val announceTime: String?,
	@PropertyElement(name = "forecast_day") val forecastDay: String?,
	@PropertyElement(name = "weather_code") val weatherCode: String?,
	@PropertyElement(name = "highest_temperature") val highestTemperature: String?,
	@PropertyElement(name = "diff_highest_temperature") val diffHighestTemperature: String?,
	@PropertyElement(name = "lowest_temperature") val lowestTemperature: String?,
	@PropertyElement(name = "diff_lowest_temperature") val diffLowestTemperature: String?,
	@PropertyElement(name = "rainy_percent") val rainyPercent: String?
)
