package com.garrebex.ocnmobileone.ui.login

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.utils.mapServerErrorMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * Starts as null (nothing typed yet), so the screen leaves the button and errors as they are.
     */
    private val _loginFormState = MutableStateFlow<LoginFormState?>(null)
    val loginFormState: StateFlow<LoginFormState?> = _loginFormState

    /**
     * No replay: a result emitted while the screen is not collecting is lost.
     */
    private val _loginResult = MutableSharedFlow<LoginResult>()
    val loginResult: SharedFlow<LoginResult> = _loginResult

    private val _currentLoginAuth = MutableSharedFlow<LoginAuth>()
    val currentLoginAuth: SharedFlow<LoginAuth> = _currentLoginAuth

    /**
     * Emits the stored e-mail address and password (empty strings when none are stored).
     */
    fun getCurrentAuthentication() {
        viewModelScope.launch {
            val auth = loginRepository.getAuth()
            _currentLoginAuth.emit(LoginAuth(auth.first, auth.second))
        }
    }

    /**
     * First step of a login: shows loading and runs the web sign-in from a clean browser state.
     * The controller's callback then calls [loginViaApi].
     */
    fun loginViaWeb(browserController: BrowserController) {
        viewModelScope.launch {
            _loginResult.emit(LoginResult(loading = true))
            browserController.removeAllCookie().loadTargetUrl()
        }
    }

    /**
     * API login (MA001). On success the repository has stored the user, auth key and lines; any
     * other result is mapped to its error message.
     */
    fun loginViaApi(email: String, password: String) {
        viewModelScope.launch {
            when (val result = loginRepository.login(email, password)) {
                is Result.Success -> {
                    _loginResult.emit(LoginResult(success = LogginedUserView(result.data)))
                }
                else -> {
                    _loginResult.emit(LoginResult(error = mapServerErrorMessage(result)))
                }
            }
        }
    }

    /**
     * Checks the form: the e-mail address first (empty, then malformed), then the password.
     */
    fun loginDataChanged(email: String, password: String) {
        _loginFormState.value = when {
            email.isBlank() -> LoginFormState(emailError = R.string.error_login_email_empty)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                LoginFormState(emailError = R.string.error_login_email_invalid)
            password.isEmpty() -> LoginFormState(passwordError = R.string.error_login_password_empty)
            else -> LoginFormState(isDataValid = true)
        }
    }

    suspend fun clearAllLocalData() {
        loginRepository.clearAllLocalData()
    }

    /**
     * Signs the user out of the app: the stored login, lines and settings are cleared.
     */
    suspend fun logout() {
        loginRepository.clearAllLocalData()
    }
}
