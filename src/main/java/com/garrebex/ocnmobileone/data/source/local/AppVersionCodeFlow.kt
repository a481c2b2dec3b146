package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to upstream anew, emitting one version code per preferences snapshot.
 */
public class AppVersionCodeFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) = upstream.collect(
        collector = AppVersionCodeCollector(
            collector = collector,
        ),
    )
}
