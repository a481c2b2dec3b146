/*
 * Reads stored credentials from LoginRepository when asked and publishes them to the fragment as
 * ChangeCourseAuth through a shared flow.
 */
package com.garrebex.ocnmobileone.ui.changecourse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChangeCourseViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * Has no replay or buffer, so emit waits for active collectors and is dropped if none exist.
     */
    private val _changeCourseAuth = MutableSharedFlow<ChangeCourseAuth>()
    val changeCourseAuth: SharedFlow<ChangeCourseAuth> = _changeCourseAuth

    fun getAuthentication() {
        // Each call starts a new fetch and a new emission. It is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            val authData = loginRepository.getAuth()
            val changeCourseAuth = ChangeCourseAuth(authData.first, authData.second)
            _changeCourseAuth.emit(changeCourseAuth)
        }
    }
}
