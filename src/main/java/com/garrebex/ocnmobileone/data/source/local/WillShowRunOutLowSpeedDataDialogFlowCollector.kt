package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import com.garrebex.ocnmobileone.data.source.local.api.willShowRunOutLowSpeedDataId

import kotlinx.coroutines.flow.FlowCollector

class WillShowRunOutLowSpeedDataDialogFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val flow: WillShowRunOutLowSpeedDataDialogFlow
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key reads as false, so every snapshot produces exactly one emission downstream.
        val willShowRunOutLowSpeedData = value[willShowRunOutLowSpeedDataId] ?: false
        return downstream.emit(willShowRunOutLowSpeedData)
    }
}
