/*
 * Reads the email and password from LoginRepository on request, wraps them in an
 * ExtendPrepaidCapacityAuth and emits that on a shared flow for the fragment to collect.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidcapacity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExtendPrepaidCapacityViewModel @Inject constructor(private val loginRepository: LoginRepository) :
    ViewModel() {
    /**
     * With no replay or buffer, emit waits for active collectors; if there are none, the value is
     * dropped and later subscribers never see it.
     */
    private val _extendPrepaidCapacityAuth = MutableSharedFlow<ExtendPrepaidCapacityAuth>()
    val extendPrepaidCapacityAuth: SharedFlow<ExtendPrepaidCapacityAuth> = _extendPrepaidCapacityAuth

    fun getAuthentication() {
        // Each call launches its own fetch, so repeated calls can emit more than once.
        viewModelScope.launch {
            val (email, password) = loginRepository.getAuth()
            val extendPrepaidCapacityAuth = ExtendPrepaidCapacityAuth(email, password)
            _extendPrepaidCapacityAuth.emit(extendPrepaidCapacityAuth)
        }
    }
}
