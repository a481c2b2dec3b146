/*
 * When turned on, starts a maintenance-info fetch in the view model's scope; in both cases it then
 * emits a SupportState carrying the toggle value to supportFlow.
 */
package com.garrebex.ocnmobileone.ui.main

import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.ui.main.support.SupportState
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * サポートの表示切り替え処理
 */
class SupportToggleHandler(
    private val model: MainViewModel
) : (Boolean) -> Unit {

    override fun invoke(isOn: Boolean) {
        onSupportToggled(isOn)
    }

    /**
     * runBlocking blocks the caller until emit returns, but it does not wait for the launched
     * fetch, which runs in viewModelScope.
     */
    private fun onSupportToggled(isOn: Boolean) = runBlocking {
        if (isOn) {
            model.viewModelScope.launch {
                model.repository.getMaintenanceInfo()
            }
        }

        model.supportFlow.emit(SupportState(canSupport = isOn))
    }
}
