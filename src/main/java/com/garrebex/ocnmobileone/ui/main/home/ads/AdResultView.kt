/*
 * Wraps an ads response, which may be null, for the view layer.
 */
package com.garrebex.ocnmobileone.ui.main.home.ads

import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse

data class AdResultView(
    val adsResponse: AdsResponse?,
)
