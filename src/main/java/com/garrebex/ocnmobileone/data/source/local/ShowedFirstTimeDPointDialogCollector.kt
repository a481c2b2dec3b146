package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.Preferences

import com.garrebex.ocnmobileone.data.source.local.api.showedFirstTimeDPointDialogId

import kotlinx.coroutines.flow.FlowCollector

class ShowedFirstTimeDPointDialogCollector(
    private val collector: FlowCollector<Boolean>,
    private val owner: ShowedFirstTimeDPointDialogFlow
) : FlowCollector<Preferences> {

    /**
     * An absent key means the dialog was never recorded as shown, so this emits false.
     */
    override suspend fun emit(value: Preferences) =
        collector.emit(value[showedFirstTimeDPointDialogId] ?: false)
}
