package com.garrebex.ocnmobileone.data.source.local

import com.google.gson.Gson
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each stored string into MainResponse and does not drop repeated values.
 */
internal class MainDataFlow(
    private val flow: Flow<String?>,
    private val gson: Gson,
) : Flow<MainResponse?> {
    override suspend fun collect(collector: FlowCollector<MainResponse?>) {
        flow.collect(MainDataCollector(collector, gson))
    }
}
