package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits once per upstream Preferences snapshot, so duplicates pass through unchanged.
 */
internal class DailyUsageCacheStringFlow(
    private val flow: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(DailyUsageCacheStringCollector(collector))
    }
}
