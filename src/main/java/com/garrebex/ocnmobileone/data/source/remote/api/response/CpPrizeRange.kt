package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * A campaign period of the visit point calendar, read from the Remote Config value "vp_cpinfo":
 * its first and last day as "yyyyMMdd" numbers, both included.
 */
data class CpPrizeRange(
    @SerializedName("min")
    val min: String,
    @SerializedName("max")
    val max: String,
)
