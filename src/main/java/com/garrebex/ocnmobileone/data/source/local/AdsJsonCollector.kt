package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse
import kotlinx.coroutines.flow.FlowCollector

public class AdsJsonCollector(
    private val collector: FlowCollector<AdsResponse>,
    private val source: AppLocalDataSource,
) : FlowCollector<String?> {

    /**
     * Parses each emission with the source's Gson; malformed JSON makes fromJson throw, ending
     * collection.
     */
    override suspend fun emit(value: String?) = collector.emit(
        value = source.gson.fromJson(value, AdsResponse::class.java),
    )
}
