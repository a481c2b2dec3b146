package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import com.garrebex.ocnmobileone.data.source.local.api.appVersionCodeId
import kotlinx.coroutines.flow.FlowCollector

public class AppVersionCodeCollector(
    private val collector: FlowCollector<Int?>,
) : FlowCollector<Preferences> {

    /**
     * A missing version code becomes 0, so this collector never emits null.
     */
    override suspend fun emit(value: Preferences) = collector.emit(
        value = value[appVersionCodeId] ?: 0,
    )
}
