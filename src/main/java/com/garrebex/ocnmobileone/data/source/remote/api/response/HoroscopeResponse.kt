package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Today's fortune of the twelve signs (JSON): each sign's key (as in the goo fortune page's path,
 * such as "aries"), its name, today's message and its rating from 1 to 5.
 */
data class HoroscopeResponse(
    @SerializedName("date") val date: String? = null,
    @SerializedName("signs") val signs: List<HoroscopeSign>? = null,
)

data class HoroscopeSign(
    @SerializedName("key") val key: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("rating") val rating: Int = 0,
)
