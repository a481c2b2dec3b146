package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import com.garrebex.ocnmobileone.data.source.local.api.isRememberSubscribe
import kotlinx.coroutines.flow.FlowCollector

class AppLocalDataSourceGetRememberMaintenanceMap1Collector(
    private val downstream: FlowCollector<Boolean?>,
    private val parent: AppLocalDataSourceGetRememberMaintenanceMap1

): FlowCollector<Preferences>{
    override suspend fun emit(
        value: Preferences
    ) {
        // An absent key is not an error here, unlike the line-number path: null goes downstream as
        // is.
        downstream.emit(value.get(isRememberSubscribe))
    }
}
