/*
 * Reads the stored login from LoginRepository on request and publishes it as a one-off event that
 * the fragment observes. The work runs in viewModelScope and is cancelled when the view model is
 * cleared.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidperiod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExtendPrepaidPeriodViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {
    /**
     * Has no replay, so a value emitted while nothing collects it is lost.
     */
    private val _extendPrepaidCapacityAuth = MutableSharedFlow<ExtendPrepaidPeriodAuth>()
    val extendPrepaidPeriodAuth: SharedFlow<ExtendPrepaidPeriodAuth> = _extendPrepaidCapacityAuth

    fun getAuthentication() {
        viewModelScope.launch {
            // The first element of the pair becomes the email, and the second becomes the
            // password.
            val credential = loginRepository.getAuth()
            _extendPrepaidCapacityAuth.emit(
                ExtendPrepaidPeriodAuth(
                    email = credential.first,
                    password = credential.second
                )
            )
        }
    }
}
