/*
 * Acts as a no-argument callback that launches a coroutine in the view model's scope, turns the
 * refreshing flag on and then emits a loading event.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshData(
    private val model: PersonalViewModel,
) : () -> Unit {
    override fun invoke() {
        refreshAction()
    }

    private fun refreshAction() {
        model.viewModelScope.launch {
            model.setIsRefreshing(true)
            model.contentState.emit(PersonalEvent(isLoading = true))
        }
    }
}
