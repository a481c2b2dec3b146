package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps parent public so its collector can reach the Gson instance through parent.parent.parent.
 */
class AppLocalDataSourceGetNoticeMessageMap2(
    private val upstream: Flow<String?>,
    val parent: AppLocalDataSourceGetNoticeMessage
): Flow<NoticeMessage?>{
    override suspend fun collect(collector: FlowCollector<NoticeMessage?>) {
        upstream.collect(AppLocalDataSourceGetNoticeMessageMap2Collector(collector, this))
    }

}
