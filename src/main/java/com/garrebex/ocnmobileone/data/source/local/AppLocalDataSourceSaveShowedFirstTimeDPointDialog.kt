package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.showedFirstTimeDPointDialogId

/**
 * This only ever sets the flag to true and never clears it.
 */
suspend fun AppLocalDataSource.saveShowedFirstTimeDPointDialog() {
    dataStore.edit { preferences ->
        preferences[showedFirstTimeDPointDialogId] = true
    }
}
