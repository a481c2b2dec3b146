package com.garrebex.ocnmobileone.data.source.local.entities

/**
 * The personal tab's settings: the remaining-capacity card of each line, the news, weather and
 * fortune sections (null until the user sets them, then shown), the weather region's JIS code,
 * the birth date of the fortune ("yyyy / MM / dd") and the ids of the news already read.
 */
class PersonalSetting(
    var chartItems: List<ChartItem> = emptyList(),
    var newsEnabled: Boolean? = null,
    var weatherEnabled: Boolean? = null,
    var fortuneEnabled: Boolean? = null,
    var jisCode: String? = null,
    var birthDate: String? = null,
    var readNewsIds: List<String> = emptyList(),
    var visitPointMember: Boolean? = null,
    var visitPointCount: Int = 0,
)
