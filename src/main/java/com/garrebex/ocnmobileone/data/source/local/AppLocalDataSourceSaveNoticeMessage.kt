package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.edit
import com.garrebex.ocnmobileone.data.source.local.api.noticeMessageId
import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage

/**
 * Overwrites any previously saved notice with this one, stored as a single JSON string.
 */
suspend fun AppLocalDataSource.saveNoticeMessage(noticeMessage: NoticeMessage) {
    dataStore.edit { preferences ->
        val data = gson.toJson(noticeMessage)
        preferences[noticeMessageId] = data
    }
}
