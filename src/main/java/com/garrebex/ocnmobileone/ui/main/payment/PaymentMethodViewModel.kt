/*
 * Exposes two hot event streams with no replay, so a value emitted while nothing collects is
 * dropped. fetchCapacity reads from the repository and emits the result on capacityState for the
 * fragment.
 */
package com.garrebex.ocnmobileone.ui.main.payment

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
class PaymentMethodViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {
    private val capacityEvents = MutableSharedFlow<AddCapacityAuth>()
    val capacityState: SharedFlow<AddCapacityAuth> = capacityEvents
    private val urlEvents = MutableSharedFlow<String>()
    val urls: SharedFlow<String> = urlEvents
    fun fetchCapacity() {
        viewModelScope.launch {
            // Destructuring takes component1 and component2 of getAuth's result and passes them in
            // that order to AddCapacityAuth.
            val (used, capacity ) = loginRepository.getAuth()
            capacityEvents.emit(AddCapacityAuth(used, capacity))
        }
    }

    fun prefetch() {
        viewModelScope.launch {
        }
    }

}
