package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to upstream anew, emitting one ads string per preferences snapshot.
 */
public class AdsPreferencesFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) = upstream.collect(
        collector = AdsPreferencesCollector(
            collector = collector,
        ),
    )
}
