/*
 * Saves the user's choice to hide the APN switch dialog through the repository. The save is
 * launched in viewModelScope, so the click handler doesn't wait for it, and the save is cancelled
 * if the view model is cleared.
 */
package com.garrebex.ocnmobileone.ui.dialog.apndialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class APNSwitchViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {

    fun doNotShowAPNSwitchAgain(confirmation: Boolean) {
        viewModelScope.launch {
            repository.saveDoNotShowAPNSwitchDialog(confirmation)
        }
    }
}
