package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import com.garrebex.ocnmobileone.data.source.local.api.userEmailId

import kotlinx.coroutines.flow.FlowCollector

class UserEmailCollector(
    private val collector: FlowCollector<String?>,
    private val owner: UserEmailFlow
) : FlowCollector<Preferences> {

    /**
     * An absent email key emits null rather than failing the flow.
     */
    override suspend fun emit(value: Preferences) =
        collector.emit(value[userEmailId])
}
