package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppLocalDataSourceGetRememberMaintenanceMap1(
    private val upstream: Flow<Preferences>

): Flow<Boolean?>{
    /**
     * Emits one Boolean? for every preferences snapshot; null means isRememberSubscribe is not
     * set.
     */
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(AppLocalDataSourceGetRememberMaintenanceMap1Collector(collector, this))
    }

}
