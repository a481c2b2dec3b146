/*
 * Decides which add-capacity web page and which login credentials a screen should use, and
 * publishes each as a one-off event. verifyUrl reads the contract info and emits one of two fixed
 * URLs on addCapacityUrl. getAuthentication fetches the stored login pair and emits it on
 * addCapacityAuth. Both run in viewModelScope, so a pending lookup is cancelled when the ViewModel
 * is cleared.
 */
package com.garrebex.ocnmobileone.ui.adcapacity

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
class AddCapacityViewModel @Inject constructor(
    private val loginRepository : LoginRepository,
    private val userRepository : UserRepository,
) : ViewModel() {
    /**
     * There is no replay buffer, so an event emitted while nothing collects is dropped. Collectors
     * must subscribe before verifyUrl or getAuthentication is called.
     */
    private val _addCapacityAuth = MutableSharedFlow<AddCapacityAuth>()
    val addCapacityAuth: SharedFlow<AddCapacityAuth> = _addCapacityAuth

    private val _addCapacityUrl = MutableSharedFlow<AddCapacityUrl>()
    val addCapacityUrl: SharedFlow<AddCapacityUrl> = _addCapacityUrl

    // Picks the add-capacity page for the new course, falling back to the old one
    fun verifyUrl() {
        viewModelScope.launch {
            val contractInfo = userRepository.getContractInfo()
            // A null contract info counts as not new, so a missing contract still yields the
            // old-course URL.
            if (contractInfo?.isNewCourse() == true) {
                _addCapacityUrl.emit(AddCapacityUrl(ADD_CAPACITY_URL_NEW_COURSE))
            } else {
                _addCapacityUrl.emit(AddCapacityUrl(ADD_CAPACITY_URL_OLD_COURSE))
            }
        }
    }

    fun getAuthentication() {
        viewModelScope.launch {
            val auth = loginRepository.getAuth()
            // The pair's first and second values go into AddCapacityAuth in that order.
            _addCapacityAuth.emit(AddCapacityAuth(auth.first, auth.second))
        }
    }

    companion object {
        const val ADD_CAPACITY_URL_NEW_COURSE = "https://mypage.carrier.example/directLink?p_upflag=510&access_type=sp_app&p_param=000000E09v01:2&p_param=000000E17v01:entry"
        const val ADD_CAPACITY_URL_OLD_COURSE = "https://mypage.carrier.example/directLink?p_upflag=506&access_type=sp_app&p_param=000000E09v01:2&p_param=000000E17v01:entry"
    }
}
