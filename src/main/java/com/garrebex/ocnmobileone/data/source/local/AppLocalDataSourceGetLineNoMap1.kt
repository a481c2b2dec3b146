package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppLocalDataSourceGetLineNoMap1(
    private val upstream: Flow<Preferences>

): Flow<String>{
    /**
     * Each collect starts its own collection of the store and emits one string for every
     * preferences snapshot.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(AppLocalDataSourceGetLineNoMap1Collector(collector, this))
    }

}
