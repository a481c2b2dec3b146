package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse
import kotlinx.coroutines.flow.Flow

private class AdsInfoFlowBlock(
    private val source: AppLocalDataSource,
) {

    /**
     * The order matters: preferences are reduced to the ads string first, then parsed.
     */
    fun adsFlow(): Flow<AdsResponse> = AdsJsonFlow(
        upstream = AdsPreferencesFlow(
            upstream = source.dataStore.data,
        ),
        source = source,
    )
}
