package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.garrebex.ocnmobileone.data.source.local.api.adsDataId
import com.garrebex.ocnmobileone.data.source.remote.api.response.AdsResponse

/**
 * Replaces any earlier JSON stored under adsDataId and returns the Preferences as they are after
 * the edit.
 */
internal suspend fun AppLocalDataSource.saveAdsInfoData(adsResponse: AdsResponse): Preferences {
    return dataStore.edit {
        it[adsDataId] = gson.toJson(adsResponse)
    }
}
