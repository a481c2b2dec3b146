package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceUuidFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {
    /**
     * Emits the saved device id for every preferences snapshot from upstream.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(DeviceUuidCollector(collector, this))
}
