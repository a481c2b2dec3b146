/*
 * Drives a mail-settings screen by logging in, publishing loading, success or error through
 * uiStateFlow, and turning on push and mail flags after a successful login. Stored email and flag
 * values are read from UserRepository on request, the email into a state flow and the flags into
 * flows the caller supplies. Each suspending call runs in its own viewModelScope coroutine.
 */
package com.garrebex.ocnmobileone.ui.main.mailsetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.utils.ErrorInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MailSettingViewModel @Inject constructor(
    private val userRepo : UserRepository,
    private val loginRepository : LoginRepository,
) : ViewModel() {
    /**
     * Holds an empty string until loadEmail completes.
     */
    private val emailState = MutableStateFlow("")
    val email = emailState as StateFlow<String>

    private val uiState = MutableStateFlow(MailSettingUiState())
    val uiStateFlow = uiState as StateFlow<MailSettingUiState>

    fun login(email: String, password: String) {
        viewModelScope.launch {
            // Each update builds a fresh MailSettingUiState, so fields from the previous state,
            // such as isLoading, revert to their defaults.
            uiState.value = MailSettingUiState(isLoading = true)
            when (val loginResult = loginRepository.login(email, password)) {
                is Result.Success -> {
                    // These calls launch their own coroutines and return at once, so isSuccess is
                    // published without waiting for the flags to be saved.
                    setPushEnabled(true)
                    setMailEnabled(true)
                    uiState.value = MailSettingUiState(isSuccess = true)
                }
                is Result.ServerError -> {
                    uiState.value = MailSettingUiState(errorMessage = loginResult.rsltCd)
                }
                is Result.UnknownError -> {
                    uiState.value = MailSettingUiState(errorInfo = ErrorInfo(loginResult.exception.message))
                }
                else -> {
                    uiState.value = MailSettingUiState(errorMessage = "")
                }
            }
        }
    }

    /**
     * The caller owns the flow and its collectors, and emit may suspend depending on that flow's
     * buffer.
     */
    fun relayNotifyFlag(flow: MutableSharedFlow<Boolean?>) {
        viewModelScope.launch {
            flow.emit(userRepo.readNotifyFlag())
        }
    }

    fun relayMailFlag(flow: MutableSharedFlow<Boolean?>) {
        viewModelScope.launch {
            flow.emit(userRepo.readMailFlag())
        }
    }

    fun loadEmail() {
        viewModelScope.launch {
            emailState.value = userRepo.readEmail()
        }
    }

    fun setPushEnabled(enabled: Boolean) {
        viewModelScope.launch {
            userRepo.savePushEnabled(enabled)
        }
    }

    fun setMailEnabled(enabled: Boolean) {
        viewModelScope.launch {
            userRepo.saveMailEnabled(enabled)
        }
    }
}
