/*
 * Turns repository credentials and a fixed page address into one-shot events for the coupon
 * screen. Both flows have no replay, so a value emitted with no subscriber is dropped rather than
 * kept.
 */
package com.garrebex.ocnmobileone.ui.main.home.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityAuth
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CouponViewModel @Inject constructor(private val loginRepository: LoginRepository) : ViewModel() {
    private val _capacity = MutableSharedFlow<AddCapacityAuth>()
    val capacity: SharedFlow<AddCapacityAuth> = _capacity

    private val _url = MutableSharedFlow<String>()
    val url: SharedFlow<String> = _url

    fun emitCapacity() {
        viewModelScope.launch {
            // The result is destructured by position, and its two parts go into AddCapacityAuth in
            // the same order.
            val (usage, capacity) = loginRepository.getAuth()
            _capacity.emit(
                AddCapacityAuth(
                    usage,
                    capacity
                )
            )
        }
    }

    fun emitUrl() {
        // Each call launches a new emit, so every call sends the address again and reloads the
        // page.
        viewModelScope.launch {
            _url.emit("https://mypage.example/directLink?p_upflag=384")
        }
    }
}
