package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowedFirstTimeSubscribeMaintenanceDialogFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    /**
     * Each downstream collection collects upstream anew, turning every preferences snapshot into
     * one Boolean.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(
            ShowedFirstTimeSubscribeMaintenanceDialogCollector(
                collector,
                this
            )
        )
}
