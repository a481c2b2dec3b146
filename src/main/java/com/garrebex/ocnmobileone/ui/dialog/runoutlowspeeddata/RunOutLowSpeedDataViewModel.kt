/*
 * Saves the user's choice to stop showing the run-out low-speed data dialog through
 * UserRepository, launching the save in viewModelScope so it is cancelled if the view model is
 * cleared first.
 */
package com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RunOutLowSpeedDataViewModel @Inject constructor(private val repository: UserRepository) :
    ViewModel() {

    fun doNotShowRunOutLowSpeedDataAgain(confirmation: Boolean) {
        viewModelScope.launch {
            repository.saveDoNotShowRunOutLowSpeedDataDialog(confirmation)
        }
    }
}
