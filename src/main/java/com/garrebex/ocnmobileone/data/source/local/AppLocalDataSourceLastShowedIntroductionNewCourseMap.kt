package com.garrebex.ocnmobileone.data.source.local

import com.garrebex.ocnmobileone.data.source.local.api.lastShowedIntroductionNewCourseId

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal suspend fun AppLocalDataSource.getLastShowedIntroductionNewCourseFlow(): Flow<String?> =
    coroutineScope {
        // Null means nothing is stored yet; any DataStore write re-emits this value, even when
        // unchanged.
        dataStore.data.map { preference -> preference[lastShowedIntroductionNewCourseId] }
    }
