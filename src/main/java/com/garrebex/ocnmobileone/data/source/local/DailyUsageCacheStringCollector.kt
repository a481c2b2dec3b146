package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import com.garrebex.ocnmobileone.data.source.local.api.dailyUsageCacheId
import kotlinx.coroutines.flow.FlowCollector

internal class DailyUsageCacheStringCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key emits null rather than skipping, and unrelated preference changes re-emit
        // the same string.
        collector.emit(value[dailyUsageCacheId])
    }
}
