package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.dailyUsageCacheId
import com.garrebex.ocnmobileone.data.source.local.entities.DailyUsageCache

/**
 * Stores the whole cache as one JSON string, replacing any earlier value under this key.
 */
suspend fun AppLocalDataSource.saveDailyUsageCache(dailyUsageCache: DailyUsageCache) {
    dataStore.edit { preferences ->
        val data = gson.toJson(dailyUsageCache)
        preferences[dailyUsageCacheId] = data
    }
}
