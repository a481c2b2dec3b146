/*
 * Fetches the contract's nBan and the stored credentials from repositories, and publishes each as
 * an event on a SharedFlow that the fragment observes.
 */
package com.garrebex.ocnmobileone.ui.callcharge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CallChargeViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * With default settings nothing is replayed, and an emission made while no one collects is
     * dropped.
     */
    private val _callChargeAuth = MutableSharedFlow<CallChargeAuth>()
    val callChargeAuth: SharedFlow<CallChargeAuth> = _callChargeAuth

    private val _nBanResult = MutableSharedFlow<String>()
    val nBanResult: SharedFlow<String> = _nBanResult

    fun getNBan() {
        viewModelScope.launch {
            val nBan = userRepository.getContractInfo()?.nBan
            // If the contract or its nBan is missing, nothing is emitted and the page stays
            // unloaded.
            if (nBan != null) _nBanResult.emit(nBan)
        }
    }

    fun getAuthentication() {
        viewModelScope.launch {
            // The first component of getAuth's result becomes the email and the second becomes the
            // password.
            val (email, password) = loginRepository.getAuth()
            _callChargeAuth.emit(CallChargeAuth(email, password))
        }
    }
}
