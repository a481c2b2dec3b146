package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import com.garrebex.ocnmobileone.data.source.local.entities.UserSetting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow that maps every Preferences snapshot to one UserSetting. dataSource and scope are
 * public so the collector can reach them.
 */
class UserSettingFlow(
    private val sourceFlow: Flow<Preferences>,
    val dataSource: AppLocalDataSource,
    val scope: CoroutineScope,
): Flow<UserSetting> {
    override suspend fun collect(collector: FlowCollector<UserSetting>) {
        sourceFlow.collect(UserSettingFlowCollector(collector, this))

    }
}
