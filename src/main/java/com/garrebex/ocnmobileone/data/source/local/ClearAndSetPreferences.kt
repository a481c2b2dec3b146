package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.MutablePreferences
import com.garrebex.ocnmobileone.data.source.local.api.appVersionCodeId
import com.garrebex.ocnmobileone.data.source.local.api.showedFirstTimeDPointDialogId
import com.garrebex.ocnmobileone.data.source.local.api.showedFirstTimeSubscribeMaintenanceDialogId

// Wipes all stored preferences, then restores the app version and the first-time dialog flags.
private class ClearAndSetPreferences(
    private val currentAppVersion: Int,
    private val showedFirstTimeDPoint: Boolean,
    private val showedFirstTimeSubscribeMaintenance: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        // Clearing must come first, or it would wipe the values set below. Afterwards only the
        // version code and both dialog flags remain.
        preferences.clear()
        // Stores the version passed in, not the old one.
        preferences[appVersionCodeId] = currentAppVersion
        preferences[showedFirstTimeDPointDialogId] = showedFirstTimeDPoint
        preferences[showedFirstTimeSubscribeMaintenanceDialogId] =
            showedFirstTimeSubscribeMaintenance
    }
}
