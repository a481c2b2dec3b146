package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import com.garrebex.ocnmobileone.data.source.local.api.lineNoId
import kotlinx.coroutines.flow.FlowCollector

class AppLocalDataSourceGetLineNoMap1Collector(
    private val downstream: FlowCollector<String>,
    private val parent: AppLocalDataSourceGetLineNoMap1

): FlowCollector<Preferences>{
    override suspend fun emit(
        value: Preferences
    ) {
        // If lineNoId is absent, the !! below throws NullPointerException, which ends collection
        // instead of emitting a value.
        var passkey = value.get(lineNoId)
        downstream.emit(passkey!!)
    }
}
