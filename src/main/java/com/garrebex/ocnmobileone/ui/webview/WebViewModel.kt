/*
 * Fetches stored login credentials from LoginRepository when asked and publishes them as LoginAuth
 * values on a shared flow that the fragment observes.
 */
package com.garrebex.ocnmobileone.ui.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.ui.login.LoginAuth
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {
    /**
     * This flow has no replay, so only collectors that are active when emit runs receive the
     * value.
     */
    private val _loginAuth = MutableSharedFlow<LoginAuth>()
    val loginAuth: SharedFlow<LoginAuth> = _loginAuth

    fun getAuthentication() {
        // The lookup runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val loginAuth = loginRepository.getAuth()
            _loginAuth.emit(LoginAuth(loginAuth.first,loginAuth.second))
        }
    }
}
