package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.edit

import com.garrebex.ocnmobileone.data.source.local.api.encrypt
import com.garrebex.ocnmobileone.data.source.local.api.userInfoId
import com.garrebex.ocnmobileone.data.source.local.api.userPassId
import com.garrebex.ocnmobileone.data.source.local.api.userSettingId
import com.garrebex.ocnmobileone.data.source.local.api.willShowAPNSwitchDialogId
import com.garrebex.ocnmobileone.data.source.local.api.willShowRunOutLowSpeedDataId
import com.garrebex.ocnmobileone.data.source.local.entities.UserSetting
import com.garrebex.ocnmobileone.data.source.remote.api.response.LoginResponse

class AppLocalDataSource {
    suspend fun saveUserInfo(loginResponse: LoginResponse) {
        // edit suspends until the change is persisted, so a read after this returns sees it; each
        // save replaces the whole JSON under userInfoId.
        dataStore.edit {
            it[userInfoId] = gson.toJson(loginResponse)
        }
    }

    suspend fun saveUserPassword(password: String) {
        dataStore.edit {
            // This method writes only the encrypt() output under userPassId, never the plain
            // password.
            it[userPassId] = password.encrypt()
        }
    }

    suspend fun saveUserSetting(userSetting: UserSetting) {
        dataStore.edit {
            it[userSettingId] = gson.toJson(userSetting)
        }
    }

    suspend fun saveWillShowAPNSwitchDialog(will: Boolean) {
        dataStore.edit {
            // Overwrites the stored flag with the given value.
            it[willShowAPNSwitchDialogId] = will
        }
    }

    suspend fun saveWillShowRunOutLowSpeedDataDialog(will: Boolean) {
        dataStore.edit {
            it[willShowRunOutLowSpeedDataId] = will
        }
    }
}
