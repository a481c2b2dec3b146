package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.encrypt
import com.garrebex.ocnmobileone.data.source.local.api.userEmailId

/**
 * The email is passed through encrypt() before it is stored, so readers must reverse that step.
 */
suspend fun AppLocalDataSource.saveUserEmail(email: String) {
    dataStore.edit { preferences ->
        preferences[userEmailId] = email.encrypt()
    }
}
