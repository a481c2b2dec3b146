package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.lineNoId

suspend fun AppLocalDataSource.setLineNo(lineNo: String): Preferences {
    // Returns the preferences as committed, so callers see the value just written.
    return dataStore.edit {
        it[lineNoId] = lineNo
    }
}
