/*
 * Saves the do-not-show choice through UserRepository in viewModelScope, so the write runs off the
 * click handler and is tied to this ViewModel's lifetime.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DPointViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {
    fun doNotShowDPointAgain(confirmation: Boolean) {
        viewModelScope.launch {
            repository.saveDoNotShowDPointDialog(confirmation)
        }
    }
}
