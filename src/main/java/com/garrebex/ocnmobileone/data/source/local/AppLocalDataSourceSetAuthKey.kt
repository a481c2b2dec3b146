package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.authKeyId
import com.garrebex.ocnmobileone.data.source.local.api.encrypt

suspend fun AppLocalDataSource.setAuthKey(authKey: String) {
    dataStore.edit {
        // Only the output of encrypt is persisted, never the plain authKey.
        it[authKeyId] = encrypt(authKey)
    }
}
