package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.api.lastSelectedDateDoesNotShowSuggestBuyDataId

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal suspend fun AppLocalDataSource.getLastSelectedDateDoesNotShowSuggestBuyDataFlow(): Flow<String?> =
    coroutineScope {
        // Emits null until a date is stored, and re-emits on every preference change, even
        // unrelated ones.
        dataStore.data.map { preference -> preference[lastSelectedDateDoesNotShowSuggestBuyDataId] }
    }
