package com.garrebex.ocnmobileone.ui.personal.weather.setting

import com.garrebex.ocnmobileone.data.source.remote.api.response.RegionResponse

/**
 * One prefecture of the weather regions: region carries the prefecture's name, regions its
 * municipalities with their jiscodes.
 */
data class RegionGroup(
    val region: RegionResponse? = null,
    val regions: List<RegionResponse>? = null,
)
