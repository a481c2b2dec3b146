package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.mainDataId
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse

suspend fun AppLocalDataSource.setData(mainResponse: MainResponse): Preferences {
    return dataStore.edit {
        // Overwrites any earlier entry with the whole response as JSON; the committed preferences
        // are returned.
        val json = gson.toJson(mainResponse)
        it[mainDataId] = json
    }
}
