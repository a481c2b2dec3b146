package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream JSON string to a response; nothing is cached, so every collect parses again.
 */
public class AdsJsonFlow(
    private val upstream: Flow<String?>,
    private val source: AppLocalDataSource,
) : Flow<AdsResponse> {

    override suspend fun collect(collector: FlowCollector<AdsResponse>) = upstream.collect(
        collector = AdsJsonCollector(
            collector = collector,
            source = source,
        ),
    )
}
