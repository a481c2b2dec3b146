package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import com.garrebex.ocnmobileone.data.source.local.api.authKeyId
import kotlinx.coroutines.flow.FlowCollector

public class AuthKeyIdCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {

    /**
     * Emits null when no auth key is stored; no default is substituted.
     */
    override suspend fun emit(value: Preferences) = collector.emit(
        value = value[authKeyId],
    )
}
