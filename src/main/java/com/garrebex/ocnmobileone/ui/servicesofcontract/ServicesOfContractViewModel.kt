/*
 * Supplies the contract screen with a fixed contract detail URL and with ad capacity fetched from
 * the login repository, each pushed through its own shared flow. Emission is triggered by the emit
 * methods. Neither flow replays or buffers, so only collectors already subscribed receive a value.
 */
package com.garrebex.ocnmobileone.ui.servicesofcontract

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.ui.adcapacity.AdCapacity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ServicesOfContractViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {

    private val adCapacityChannel = MutableSharedFlow<AdCapacity>()
    val adCapacityFlow: SharedFlow<AdCapacity> = adCapacityChannel

    fun emitAdCapacity() {
        // This runs in viewModelScope, so the fetch is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            val result = loginRepository.getAdCapacityInfo()
            adCapacityChannel.emit(AdCapacity(result.first, result.second))
        }
    }

    private val urlChannel = MutableSharedFlow<String>()
    val urlFlow: SharedFlow<String> = urlChannel

    fun emitContractUrl() {
        viewModelScope.launch {
            urlChannel.emit(CONTRACT_DETAIL_URL)
        }
    }

    companion object {
        const val CONTRACT_DETAIL_URL = "https://mypage.provider.example/procedure/service/contract/detail/index"
    }

}
