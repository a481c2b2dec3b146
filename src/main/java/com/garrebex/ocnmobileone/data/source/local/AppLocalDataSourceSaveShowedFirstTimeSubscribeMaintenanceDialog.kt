package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.showedFirstTimeSubscribeMaintenanceDialogId

/**
 * A one-way flag: it is written as true to record that the dialog was shown, and never reset here.
 */
suspend fun AppLocalDataSource.saveShowedFirstTimeSubscribeMaintenanceDialog() {
    dataStore.edit { preferences ->
        preferences[showedFirstTimeSubscribeMaintenanceDialogId] = true
    }
}
