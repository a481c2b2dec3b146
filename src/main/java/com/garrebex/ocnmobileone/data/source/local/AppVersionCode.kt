package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.appVersionCodeId

/**
 * Overwrites the stored code with 31 on every call, whatever was stored before.
 */
internal suspend fun updateAppVersionCode(dataStore: DataStore<Preferences>) {
    val currentVersionCode = 31
    dataStore.edit { it[appVersionCodeId] = currentVersionCode }
}
