package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import com.garrebex.ocnmobileone.data.source.local.api.adsDataId
import kotlinx.coroutines.flow.FlowCollector

public class AdsPreferencesCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {

    /**
     * Emits null when no ads data is stored; the raw string passes on unparsed.
     */
    override suspend fun emit(value: Preferences) = collector.emit(
        value = value[adsDataId],
    )
}
