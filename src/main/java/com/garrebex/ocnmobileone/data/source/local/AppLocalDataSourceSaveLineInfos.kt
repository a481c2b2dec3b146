package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.saveLineDataId

/**
 * The whole list is stored as one JSON array, so an empty list writes an empty array rather than
 * removing the key.
 */
suspend fun AppLocalDataSource.saveLineInfos(list: List<LineData>) {
    dataStore.edit { preferences ->
        val lineData = gson.toJson(list)
        preferences[saveLineDataId] = lineData
    }
}
