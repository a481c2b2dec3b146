/*
 * Maps the data store's preference under mainResponseDataId to a flow of MainResponse, emitting
 * null whenever the stored string is missing or blank.
 */
package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.api.mainResponseDataId
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal suspend fun AppLocalDataSource.getDataFlow(): Flow<MainResponse?> = coroutineScope {
    dataStore.data.map { preference ->
        preference[mainResponseDataId]
            .orEmpty()
    }.map { mainResponseData ->
        when {
            // orEmpty turns a missing key into an empty string, so missing and whitespace-only
            // entries both emit null and never reach fromJsonToDataPreference.
            mainResponseData.isNotBlank() -> fromJsonToDataPreference(mainResponseData)
            else -> null
        }
    }
}
