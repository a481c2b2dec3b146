package com.garrebex.ocnmobileone.ui.main.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.OCNMaintenanceResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SupportViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val firebaseMessaging: FirebaseMessaging
) : ViewModel() {

    /**
     * These flows keep no replay, so anything emitted while nothing is collecting is dropped
     * rather than delivered later.
     */
    private val _supportView = MutableSharedFlow<SupportView>()
    val supportView: SharedFlow<SupportView> = _supportView
    private val _subscribeStatusView = MutableSharedFlow<SubscribeMaintenanceView>()
    val subscribeStatusView: SharedFlow<SubscribeMaintenanceView> = _subscribeStatusView

    private val _subscribeResult = MutableSharedFlow<SubscribeResult>()
    val subscribeResult: SharedFlow<SubscribeResult> = _subscribeResult

    fun getMaintenanceInfo() {
        viewModelScope.launch {
            _supportView.emit(SupportView(loading = true))

            val result = userRepository.getMaintenanceInfo()

            // Each platform date falls back to "" on its own, so one failed lookup still shows the
            // other platform's date.
            val iphone = when (result.first) {
                is Result.Success -> {
                    (result.first as Result.Success<OCNMaintenanceResponse>).data.latestMaintenanceDate
                }
                else -> ""
            }
            val android = when (result.second) {
                is Result.Success -> {
                    (result.second as Result.Success<OCNMaintenanceResponse>).data.latestMaintenanceDate
                }
                else -> ""
            }
            _supportView.emit(
                SupportView(
                    ocnMaintenanceDate = iphone,
                    ocnAppMaintenanceDate = android
                )
            )
        }
    }

    fun subscribeMaintenance(topic: String) {
        viewModelScope.launch {
            _subscribeResult.emit(SubscribeResult(true, null, null))
            // The completion listener is not a coroutine, so a new coroutine is launched to call
            // the suspending emit.
            firebaseMessaging.subscribeToTopic(topic).addOnCompleteListener { task ->
                viewModelScope.launch {
                    if (!task.isSuccessful) {
                        _subscribeResult.emit(
                            SubscribeResult(
                                false,
                                null,
                                R.string.error_server_unknown
                            )
                        )
                    } else {
                        // The flag is stored only after the topic subscription succeeds, and
                        // before the result is emitted.
                        userRepository.setRememberMaintenance(true)
                        _subscribeResult.emit(SubscribeResult(false, true, null))
                    }
                }
            }
        }
    }

    fun unsubscribeMaintenance(topic: String) {
        // A failed unsubscribe leaves the stored flag as it was and emits nothing.
        firebaseMessaging.unsubscribeFromTopic(topic).addOnCompleteListener { task ->
            viewModelScope.launch {
                if (task.isSuccessful) {
                    userRepository.setRememberMaintenance(false)
                }
            }
        }
    }

    fun getSubscribeStatus() {
        viewModelScope.launch {
            val result = userRepository.getRememberMaintenance()
            _subscribeStatusView.emit(
                SubscribeMaintenanceView(
                    subscribe = result ?: false
            ))
        }
    }
}
