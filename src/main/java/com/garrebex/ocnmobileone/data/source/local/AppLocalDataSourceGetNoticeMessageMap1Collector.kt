package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences
import com.garrebex.ocnmobileone.data.source.local.api.noticeMessageId
import kotlinx.coroutines.flow.FlowCollector

class AppLocalDataSourceGetNoticeMessageMap1Collector(
    private val downstream: FlowCollector<String?>,
    private val parent: AppLocalDataSourceGetNoticeMessageMap1

): FlowCollector<Preferences>{
    override suspend fun emit(
        value: Preferences
    ) {
        // A missing message is passed on as null
        val message = value.get(noticeMessageId)
        // Nothing is filtered here, so every snapshot passes a value on, even when it is
        // unchanged.
        downstream.emit(message)
    }
}
