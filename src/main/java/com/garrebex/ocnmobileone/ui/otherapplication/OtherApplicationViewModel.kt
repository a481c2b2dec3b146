/*
 * Loads stored login credentials for the other-application screen and publishes them as events
 * through a shared flow without replay.
 */
package com.garrebex.ocnmobileone.ui.otherapplication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityAuth
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OtherApplicationViewModel @Inject constructor(
    private val repository: LoginRepository
) : ViewModel() {

    private val mutableAccountInfo = MutableSharedFlow<AddCapacityAuth>()
    val getAccountInfo: Flow<AddCapacityAuth> = mutableAccountInfo

    /**
     * Each call starts a coroutine in viewModelScope, wraps the two values from getAuth and emits
     * them. The emission waits for current subscribers and is dropped when there are none.
     */
    fun loadAccountInfo() {
        viewModelScope.launch {
            repository.getAuth().also {
                mutableAccountInfo.emit(AddCapacityAuth(it.first, it.second))
            }
        }
    }
}
