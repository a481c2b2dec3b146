package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Boolean for each preferences snapshot from upstream; a missing flag reads as false.
 */
class ShowedFirstTimeDPointDialogFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(
            ShowedFirstTimeDPointDialogCollector(
                collector,
                this
            )
        )
}
