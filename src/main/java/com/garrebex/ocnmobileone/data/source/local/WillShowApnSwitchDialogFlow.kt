package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Boolean per preferences snapshot. Equal values are not deduplicated here.
 */
class WillShowApnSwitchDialogFlow(
    private val sourceFlow: Flow<Preferences>
): Flow<Boolean>{
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(WillShowApnSwitchDialogFlowCollector(collector, this))
    }
}
