package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import com.garrebex.ocnmobileone.data.source.local.api.showedFirstTimeSubscribeMaintenanceDialogId

import kotlinx.coroutines.flow.FlowCollector

class ShowedFirstTimeSubscribeMaintenanceDialogCollector(
    private val collector: FlowCollector<Boolean>,
    private val owner: ShowedFirstTimeSubscribeMaintenanceDialogFlow
) : FlowCollector<Preferences> {

    /**
     * Emits false rather than null when the key was never written, keeping the downstream type
     * non-nullable.
     */
    override suspend fun emit(value: Preferences) =
        collector.emit(value[showedFirstTimeSubscribeMaintenanceDialogId] ?: false)
}
