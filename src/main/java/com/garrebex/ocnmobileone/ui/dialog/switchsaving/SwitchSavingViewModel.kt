/*
 * Saves the checkbox choice from the save-mode dialog through UserRepository. The switch-on dialog
 * and the switch-off dialog each have their own setter.
 */
package com.garrebex.ocnmobileone.ui.dialog.switchsaving

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SwitchSavingViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {

    fun setCheckedSwitchOnDialog(isChecked: Boolean) {
        // The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it completes.
        viewModelScope.launch {
            repository.setRememberSwitchOnDialog(isChecked)
        }
    }

    fun setCheckedSwitchOffDialog(isChecked: Boolean) {
        viewModelScope.launch {
            repository.setRememberSwitchOffDialog(isChecked)
        }
    }
}
