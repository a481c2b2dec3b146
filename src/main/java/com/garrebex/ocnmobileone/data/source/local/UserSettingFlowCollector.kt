package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import com.garrebex.ocnmobileone.data.source.local.api.userSettingId
import com.garrebex.ocnmobileone.data.source.local.entities.UserSetting

import kotlinx.coroutines.flow.FlowCollector

class UserSettingFlowCollector(
    private val downstream: FlowCollector<UserSetting>,
    private val flow: UserSettingFlow
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val scope = flow.scope
        val userSettingJsonString = value[userSettingId]
        // Falls back to a default setting when nothing is stored or the JSON parses to null
        val userSetting: UserSetting = userSettingJsonString?.let {
            // A stored string that is not valid JSON makes fromJson throw, which ends the
            // collection instead of falling back to the default.
            flow.dataSource.gson.fromJson(it, UserSetting::class.java)
        } ?: UserSetting()
        downstream.emit(userSetting)
    }
}
