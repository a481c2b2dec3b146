package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserEmailFlow(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
    /**
     * Each downstream collection collects upstream anew, giving one String? per preferences
     * snapshot.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect(UserEmailCollector(collector, this))
}
