package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.isRememberSubscribe

/**
 * Stores the flag under isRememberSubscribe; edit suspends until the change is written.
 */
internal suspend fun setRememberMaintenance(dataStore: DataStore<Preferences>, remember: Boolean) {
    dataStore.edit {
        it[isRememberSubscribe] = remember
    }
}
