/*
 * Exposes a preference flow as a string flow, leaving each value's conversion and emission to
 * UserPasswordFlowCollector.
 */
package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPasswordFlow(private val sourceFlow: Flow<Preferences>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect restarts the source flow, passing the downstream collector and this
        // instance.
        sourceFlow.collect(UserPasswordFlowCollector(collector, this))
    }
}
