package com.garrebex.ocnmobileone.data.source.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collect subscribes to the upstream flow again and decrypts every value.
 */
internal class AuthKeyIdFlow(
    private val flow: Flow<String?>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(AuthKeyIdCollector(collector))
    }
}
