package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.entities.DailyUsageCache
import kotlinx.coroutines.flow.Flow

/**
 * Each access builds a fresh chain: DataStore snapshot, then the stored string, then the parsed
 * cache.
 */
internal val AppLocalDataSource.dailyUsageCacheFlow: Flow<DailyUsageCache?>
    get() = DailyUsageCacheFlow(
        flow = DailyUsageCacheStringFlow(dataStore.data),
        gson = gson,
    )
