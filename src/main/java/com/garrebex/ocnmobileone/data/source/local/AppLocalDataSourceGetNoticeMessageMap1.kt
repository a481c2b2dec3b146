package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppLocalDataSourceGetNoticeMessageMap1(
    private val upstream: Flow<Preferences>

): Flow<String?>{
    /**
     * Emits once for every preferences snapshot, so a removed message reaches downstream as null.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(AppLocalDataSourceGetNoticeMessageMap1Collector(collector, this))
    }

}
