package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.lastSelectedDateDoesNotShowSuggestBuyDataId

suspend fun AppLocalDataSource.setLastSelectedDateDoesNotShowSuggestBuyData(currentYM: String) {
    dataStore.edit {
        // Stores currentYM unchanged, replacing any earlier value; its format is not checked.
        it[lastSelectedDateDoesNotShowSuggestBuyDataId] = currentYM
    }
}
