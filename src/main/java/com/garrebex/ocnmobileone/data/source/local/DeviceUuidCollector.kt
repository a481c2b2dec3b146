package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import com.garrebex.ocnmobileone.data.source.local.api.deviceUUID

import kotlinx.coroutines.flow.FlowCollector

class DeviceUuidCollector(
    private val collector: FlowCollector<String>,
    private val owner: DeviceUuidFlow
) : FlowCollector<Preferences> {

    /**
     * Throws NullPointerException when no device id is saved, so store one before collecting.
     */
    override suspend fun emit(value: Preferences) =
        collector.emit(value[deviceUUID]!!)
}
