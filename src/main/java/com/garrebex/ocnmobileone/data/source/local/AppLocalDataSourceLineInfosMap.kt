package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.api.saveLineDataId
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The flow is cold: coroutineScope returns it at once, and DataStore is read only when collected.
 */
internal suspend fun AppLocalDataSource.getLineInfosFlow(): Flow<List<LineInfo>> = coroutineScope {
    dataStore.data
        .map { preference -> preference[saveLineDataId] }
        // Missing or unparsable line data yields an empty list
        .map { lineData -> lineData?.let { getList(it, LineInfo::class.java) } ?: emptyList() }
}
