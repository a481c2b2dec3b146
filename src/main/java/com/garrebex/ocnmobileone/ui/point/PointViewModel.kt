/*
 * Fetches the stored login pair from LoginRepository on request and publishes it as a PointAuth on
 * a shared flow, which the point screen collects. Each call to getAuthentication launches one
 * coroutine in viewModelScope and produces one emission.
 */
package com.garrebex.ocnmobileone.ui.point

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PointViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {

    private val _pointAuth = MutableSharedFlow<PointAuth>()
    val pointAuth: SharedFlow<PointAuth>
        get() = _pointAuth

    fun getAuthentication() {
        viewModelScope.launch {
            val auth = loginRepository.getAuth()
            // The pair's first and second values are passed positionally to PointAuth. Because the
            // flow has no replay, a value emitted with no collector is dropped.
            _pointAuth.emit(PointAuth(auth.first, auth.second))
        }
    }
}
