package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage
import kotlinx.coroutines.flow.FlowCollector

class AppLocalDataSourceGetNoticeMessageMap2Collector(
    private val downstream: FlowCollector<NoticeMessage?>,
    private val parent: AppLocalDataSourceGetNoticeMessageMap2

): FlowCollector<String?>{
    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, which ends collection rather than
     * emitting null.
     */
    override suspend fun emit(
        value: String?
    ) {
        // Gson yields null for a null input
        val noticeFromJson: NoticeMessage? = parent.parent.parent.gson.fromJson(value, NoticeMessage::class.java)
        downstream.emit(noticeFromJson)
    }
}
