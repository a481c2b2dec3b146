/*
 * Fetches the stored login pair from LoginRepository and emits it, wrapped in AddSimAuth, on a
 * SharedFlow that the add-SIM fragment observes.
 */
package com.garrebex.ocnmobileone.ui.addsim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AddSimViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * With no replay, an emission made while no collector is active is lost.
     */
    private val _addSimAuth = MutableSharedFlow<AddSimAuth>()
    val addSimAuth: SharedFlow<AddSimAuth> = _addSimAuth

    fun getAuthentication() {
        viewModelScope.launch {
            val auth = loginRepository.getAuth()
            _addSimAuth.emit(AddSimAuth(auth.first, auth.second))
        }
    }
}
