package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage
import kotlinx.coroutines.flow.Flow

class AppLocalDataSourceGetNoticeMessage(
        val parent: AppLocalDataSource
):() -> Flow<NoticeMessage?>{
    /**
     * Each call builds a new chain: a snapshot is read as a string, then parsed as JSON.
     */
    override fun invoke(): Flow<NoticeMessage?> {

        return AppLocalDataSourceGetNoticeMessageMap2(
            AppLocalDataSourceGetNoticeMessageMap1(parent.dataStore.data),
            this
        )
    }
}
