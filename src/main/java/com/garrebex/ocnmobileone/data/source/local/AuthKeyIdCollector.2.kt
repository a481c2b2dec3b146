package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.api.decrypt
import kotlinx.coroutines.flow.FlowCollector

internal class AuthKeyIdCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null value is passed on as null without calling decrypt, so an absent id reaches the
        // collector as null.
        collector.emit(value?.let { decrypt(it) })
    }
}
