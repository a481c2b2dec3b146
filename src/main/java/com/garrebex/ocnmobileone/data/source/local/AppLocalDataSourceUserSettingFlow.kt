package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.entities.UserSetting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Nothing is read until the flow is collected. Each DataStore update then yields one UserSetting.
 */
internal fun AppLocalDataSource.userSettingFlow(scope: CoroutineScope): Flow<UserSetting> {
    return UserSettingFlow(dataStore.data, this, scope)
}
