package com.garrebex.ocnmobileone.data.source.local

import com.google.gson.Gson
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import kotlinx.coroutines.flow.FlowCollector

internal class MainDataCollector(
    private val collector: FlowCollector<MainResponse?>,
    private val gson: Gson,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null or empty string yields null, while malformed JSON throws to the collector and
        // stops the flow.
        collector.emit(gson.fromJson(value, MainResponse::class.java))
    }
}
