/*
 * Launches a fetch of mail info from LoginRepository and publishes the result as a one-shot
 * AddCapacityAuth event on events.
 */
package com.garrebex.ocnmobileone.ui.mail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityAuth

@HiltViewModel
class MailViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * No replay or buffer is set, so emit waits for current collectors, and a value emitted while
     * none are subscribed is lost; screens must collect before calling emitMailSummary.
     */
    private val _events = MutableSharedFlow<AddCapacityAuth>()  // イベント用
    val events: SharedFlow<AddCapacityAuth> = _events  // 購読用のSharedFlow

    // メール情報取得実行
    fun emitMailSummary() {
        viewModelScope.launch {
            val (startCount, latestSubject) = loginRepository.getAuth()
            _events.emit(
                AddCapacityAuth(startCount, latestSubject)
            )
        }
    }
}
