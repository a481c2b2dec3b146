package com.garrebex.ocnmobileone.data.source.local

import com.google.gson.Gson
import com.garrebex.ocnmobileone.data.source.local.entities.DailyUsageCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns stored JSON into DailyUsageCache, and a parse failure ends the whole collection.
 */
internal class DailyUsageCacheFlow(
    private val flow: Flow<String?>,
    private val gson: Gson,
) : Flow<DailyUsageCache?> {
    override suspend fun collect(collector: FlowCollector<DailyUsageCache?>) {
        flow.collect(DailyUsageCacheCollector(collector, gson))
    }
}
