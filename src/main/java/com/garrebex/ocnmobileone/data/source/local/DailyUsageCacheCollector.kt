package com.garrebex.ocnmobileone.data.source.local

import com.google.gson.Gson
import com.garrebex.ocnmobileone.data.source.local.entities.DailyUsageCache
import kotlinx.coroutines.flow.FlowCollector

internal class DailyUsageCacheCollector(
    private val collector: FlowCollector<DailyUsageCache?>,
    private val gson: Gson,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Gson returns null for a null or empty string, while malformed JSON throws and ends
        // collection.
        collector.emit(gson.fromJson(value, DailyUsageCache::class.java))
    }
}
