package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import com.garrebex.ocnmobileone.data.source.local.api.willShowAPNSwitchDialogId

import kotlinx.coroutines.flow.FlowCollector

class WillShowApnSwitchDialogFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val flow: WillShowApnSwitchDialogFlow
): FlowCollector<Preferences>{
    override suspend fun emit(value: Preferences) {
        // An unset key counts as false, so a snapshot without the key still emits a value.
        val willShowAPNSwitchDialog = value[willShowAPNSwitchDialogId]  ?: false

        return downstream.emit(willShowAPNSwitchDialog)


    }
}
