package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each preferences snapshot to one Boolean. Repeated equal values are passed through
 * unchanged.
 */
class WillShowRunOutLowSpeedDataDialogFlow(
    private val sourceFlow: Flow<Preferences>
): Flow<Boolean>{
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(WillShowRunOutLowSpeedDataDialogFlowCollector(collector, this))
    }
}
