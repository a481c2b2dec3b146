package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import com.garrebex.ocnmobileone.data.source.local.api.mainDataId
import kotlinx.coroutines.flow.FlowCollector

internal class MainDataStringCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits null, and every Preferences update re-emits even if this value is
        // unchanged.
        collector.emit(value[mainDataId])
    }
}
