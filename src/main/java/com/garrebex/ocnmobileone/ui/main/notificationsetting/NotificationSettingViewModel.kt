package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.fcm.analytics.AnalyticsTracker
import com.garrebex.ocnmobileone.ui.main.support.SupportState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ConnectionRepository
import timber.log.Timber

@HiltViewModel
class NotificationSettingViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val firebaseMessaging: FirebaseMessaging,
    private val connectionRepo: ConnectionRepository
) : ViewModel() {

    companion object {
        private val TAG = NotificationSettingViewModel::class.java.simpleName

        fun tag(): String {
            return TAG
        }
    }


    private val _supportState = MutableSharedFlow<SupportState>()
    val supportState: SharedFlow<SupportState>
        get() = _supportState

    private fun unsubscribeTopic(topic: String) {
        viewModelScope.launch {
            val task = firebaseMessaging.unsubscribeFromTopic(topic)
            // The completion listener is not a coroutine, so a new launch is needed to call the
            // suspending save. On failure the stored permit is left unchanged and nothing is
            // reported.
            task.addOnCompleteListener {
                viewModelScope.launch {
                    if (it.isSuccessful) {
                        Timber.d("${tag()}: $topic success!")
                        userRepository.saveNotificationPermit(false)
                    }
                }
            }
        }
    }

    suspend fun savePersonalizeProductCodes(type: Int) {
        // With no stored login response, null is passed through as the product codes.
        val productCds = userRepository.getLoginResponse()?.productCds
        userRepository.storePersonalizeProducts(type, productCds)
    }

    suspend fun saveProductCodes(type: Int) {
        val productCds = userRepository.getLoginResponse()?.productCds
        userRepository.storeProducts(type, productCds)
    }

    suspend fun savePermitState(
        isChecked: Boolean
    ) {
        userRepository.savePermitFlag(isChecked)
    }

    fun checkNetworkAndNotify() {
        viewModelScope.launch {
            // Only the current connection value is read; later changes do not retrigger this.
            val connectionState = connectionRepo.connectionState().first()
            if (connectionState) {
                // Each topic saves the permit as false on its own success, so one successful
                // unsubscribe is enough to clear it.
                unsubscribeTopic("NotificationInformation")
                unsubscribeTopic("NotificationInformation-os-android")
            } else {
                AnalyticsTracker.trackNetworkError()
                // With no replay or buffer, this suspends until current collectors receive it, and
                // it is dropped if nothing is collecting.
                _supportState.emit(
                    SupportState(
                        errorMessageId = R.string.error_no_network_or_timeout_or_connect_fail_or_ssl_or_airplane
                    )
                )
            }
        }
    }

    suspend fun getPermitInfo() = userRepository.getPermitInfo()

    suspend fun getPermitInfoPersonalize() = userRepository.getPermitInfoPersonalize()

    suspend fun getPermitInfoAgreed() = userRepository.getPermitInfoAgreed()

    suspend fun getVpReminder() = userRepository.getVpReminder()

    fun isPermitInfoSet(): Boolean {
        var isSet = false

        // runBlocking blocks the calling thread until the repository read returns, so avoid
        // calling this from the main thread during slow I/O.
        runBlocking {
            // set only when the stored permit flag is true
            val isEverSet = userRepository.getPermitInfoFlag()
            // A null flag counts as not set.
            isSet = isEverSet == true
        }
        return isSet
    }

    suspend fun savePermitInfo(permitInfo: Boolean) {
        userRepository.savePermitInfo(permitInfo)
    }

    fun setPermitInfoPersonalize(permitInfoPersonalize: Boolean) {
        userRepository.putBoolean(
            "permit_info_personalize",
            permitInfoPersonalize
        )
    }

    fun setPermitInfo(permitInfo: Boolean) {
        userRepository.putBoolean("permit_info", permitInfo)
    }

    suspend fun savePermitInfoAgreed(agreed: Boolean) {
        userRepository.savePermitInfoAgreed(agreed)
    }

    suspend fun resetNotificationPermit() {
        userRepository.saveNotificationPermit(false)
    }

    suspend fun saveNotificationType(notificationType: Int) {
        userRepository.saveNotificationType(notificationType)
    }

    suspend fun setVpReminder(
        vpReminder: Boolean
    ) {
        userRepository.saveVpReminderPermit(vpReminder)
        userRepository.putBoolean("vp_reminder", vpReminder)
    }
}
