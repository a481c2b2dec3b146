/*
 * ViewModel behind the notification setting screen that reads and writes notification preferences
 * through UserRepository. Most methods are thin suspend wrappers that store a flag or number under
 * a fixed key. The network-dependent path runs through checkNetworkAndNotify: when connected it
 * unsubscribes two Firebase Messaging topics and clears the stored notification permit on success.
 * When offline, it logs the error and emits an error SupportState on supportState.
 * refreshSupportState is the only other emitter. The two cache fields live only in memory and are
 * never written to storage here.
 */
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
import com.garrebex.ocnmobileone.data.ConnectionRepository
import timber.log.Timber

@HiltViewModel
class NotificationSettingViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val firebaseMessaging: FirebaseMessaging,
    private val connectionRepo: ConnectionRepository
) : ViewModel() {

    companion object {
        /**
         * Simple class name, used as the prefix of the debug log line written when a topic
         * unsubscribe succeeds.
         */
        private val TAG = NotificationSettingViewModel::class.java.simpleName

        fun tag(): String {
            return TAG
        }
    }


    /**
     * Created with no replay or buffer, so a SupportState emitted while nothing is collecting is
     * dropped rather than delivered later.
     */
    private val _supportState = MutableSharedFlow<SupportState>()
    val supportState: SharedFlow<SupportState>
        get() = _supportState

    /**
     * Fire-and-forget: returns at once, and the outcome is only seen through the completion
     * listener. On failure nothing is stored and no error is emitted. Because each topic call
     * saves false independently, the permit ends up false if either of the two unsubscribes
     * succeeds.
     */
    private fun unsubscribeTopic(topic: String) {
        viewModelScope.launch {
            val task = firebaseMessaging.unsubscribeFromTopic(topic)
            task.addOnCompleteListener {
                // The completion listener is a plain callback, so the repository write is started
                // in a new viewModelScope coroutine and is tied to the ViewModel's lifetime.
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
        // productCds is null when there is no user info or it carries no codes, and that null is
        // passed on unchanged.
        val productCds = userRepository.getUserInfo()?.productCds
        userRepository.storePersonalizeProducts(type, productCds)
    }

    /**
     * Same lookup as savePersonalizeProductCodes but stored through storeProducts instead of
     * storePersonalizeProducts.
     */
    suspend fun saveProductCodes(type: Int) {
        val productCds = userRepository.getUserInfo()?.productCds
        userRepository.storeProducts(type, productCds)
    }

    suspend fun savePermitState(
        isChecked: Boolean
    ) {
        userRepository.savePermitFlag(isChecked)
    }

    fun checkNetworkAndNotify() {
        viewModelScope.launch {
            // Takes only the first value the connectivity flow emits, so the decision reflects the
            // state at this moment and does not follow later changes.
            val connectionState = connectionRepo.isConnected().first()
            if (connectionState) {
                unsubscribeTopic("NotificationInformation")
                unsubscribeTopic("NotificationInformation-os-android")
            } else {
                AnalyticsTracker.logNetworkError()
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

    /**
     * runBlocking blocks the calling thread until the stored flag is read. On the main thread the
     * UI waits for storage.
     */
    fun isPermitInfoSet(): Boolean {
        var isSet = false

        runBlocking {
            // set only when the stored permit flag is true
            val isEverSet = userRepository.getPermitInfoFlag()
            // A null flag (never stored) counts as not set, just like false.
            isSet = isEverSet == true
        }
        return isSet
    }

    suspend fun savePermitInfo(permitInfo: Boolean) {
        userRepository.savePermitInfo(permitInfo)
    }

    /**
     * Unlike the suspend save methods, this writes the key directly through putBoolean and does
     * not suspend.
     */
    fun setPermitInfoPersonalize(permitInfoPersonalize: Boolean) {
        userRepository.putBoolean(
            "permit_info_personalize",
            permitInfoPersonalize
        )
    }

    /**
     * Writes the key "permit_info" directly. savePermitInfo stores the same choice through a
     * separate repository method.
     */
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
        // The reminder choice is stored twice, once through the dedicated permit method and once
        // under the "vp_reminder" key.
        userRepository.saveVpReminderPermit(vpReminder)
        userRepository.putBoolean("vp_reminder", vpReminder)
    }

    // Settings of the notification setting screen, saved by name.

    suspend fun setPushEnabled(enabled: Boolean) {
        userRepository.saveSettingFlag("push_enabled", enabled)
    }

    suspend fun setDealsEnabled(enabled: Boolean) {
        userRepository.saveSettingFlag("deals_enabled", enabled)
    }

    suspend fun setDealsRecommendedDialogAck(enabled: Boolean) {
        userRepository.saveSettingFlag("deals_recommended_dialog_ack", enabled)
    }

    suspend fun setPushRecommendedDialogAck(enabled: Boolean) {
        userRepository.saveSettingFlag("push_recommended_dialog_ack", enabled)
    }

    suspend fun setMailEnabled(enabled: Boolean) {
        userRepository.saveSettingFlag("mail_enabled", enabled)
    }

    suspend fun setMailRecommendedDialogAck(enabled: Boolean) {
        userRepository.saveSettingFlag("mail_recommended_dialog_ack", enabled)
    }

    suspend fun setFaultEnabled(enabled: Boolean) {
        userRepository.saveSettingFlag("fault_enabled", enabled)
    }

    suspend fun setFaultRecommendedWarningAck(enabled: Boolean) {
        userRepository.saveSettingFlag("fault_recommended_warning_ack", enabled)
    }

    suspend fun setServiceWarningAck(enabled: Boolean) {
        userRepository.saveSettingFlag("service_warning_ack", enabled)
    }

    suspend fun setServiceAlertShown(enabled: Boolean) {
        userRepository.saveSettingFlag("service_alert_shown", enabled)
    }

    suspend fun setServiceAlertDialogAck(enabled: Boolean) {
        userRepository.saveSettingFlag("service_alert_dialog_ack", enabled)
    }

    suspend fun saveSwitchSetting(enabled: Boolean) {
        userRepository.saveSettingFlag("switch_setting", enabled)
    }

    suspend fun updateServiceSetting(enabled: Boolean) {
        userRepository.saveSettingFlag("service_setting", enabled)
    }

    suspend fun updateReceiveInfoThatSuitsYou(enabled: Boolean) {
        userRepository.saveSettingFlag("receive_info_that_suits_you", enabled)
    }

    suspend fun saveReminderEnabled(enabled: Boolean) {
        userRepository.saveSettingFlag("reminder_enabled", enabled)
    }

    suspend fun setOcnAppNotification(enabled: Boolean) {
        // The Boolean is stored as 1 for true and 0 for false under the code "E". The four methods
        // below follow the same mapping with their own codes.
        userRepository.saveReceiveInfo("E", if (enabled) 1 else 0)
    }

    suspend fun setOcnOpticalNotification(enabled: Boolean) {
        userRepository.saveReceiveInfo("C", if (enabled) 1 else 0)
    }

    suspend fun setHikariOpticalNotification(enabled: Boolean) {
        userRepository.saveReceiveInfo("B", if (enabled) 1 else 0)
    }

    suspend fun setPushToMobileOneMail(enabled: Boolean) {
        userRepository.saveReceiveInfo("A", if (enabled) 1 else 0)
    }

    suspend fun setPushToEmail(enabled: Boolean) {
        userRepository.saveReceiveInfo("D", if (enabled) 1 else 0)
    }

    /**
     * Numeric counterparts of the flag setters, stored under keys ending in "_value" or "_flag".
     */
    suspend fun saveSwitchSettingValue(value: Int) {
        userRepository.saveSettingNumber("switch_setting_value", value)
    }

    suspend fun saveReceiveInfoThatSuitsYou(value: Int) {
        userRepository.saveSettingNumber("receive_info_that_suits_you_value", value)
    }

    suspend fun updateReminderFlag(value: Int) {
        userRepository.saveSettingNumber("reminder_flag", value)
    }

    /**
     * In-memory copies of the last chosen values, for reads that must not wait on storage.
     */
    var switchSettingCache: Boolean? = null
        private set
    var receiveInfoThatSuitsYouCache: Boolean? = null
        private set

    /**
     * The cache stays null until this is called, and the value is lost when the ViewModel is
     * cleared.
     */
    fun setSwitchSettingCache(enabled: Boolean) {
        switchSettingCache = enabled
    }

    fun setReceiveInfoThatSuitsYouCache(enabled: Boolean) {
        receiveInfoThatSuitsYouCache = enabled
    }

    /**
     * Null means the key was never stored, so callers can tell "unset" from false.
     */
    suspend fun loadPushState(): Boolean? = userRepository.getSettingFlag("push_enabled")

    suspend fun loadMailState(): Boolean? = userRepository.getSettingFlag("mail_enabled")

    suspend fun loadServiceState(): Boolean? = userRepository.getSettingFlag("service_setting")

    /**
     * Unlike the other loaders, a missing value falls back to false.
     */
    suspend fun loadFaultState(): Boolean = userRepository.getSettingFlag("fault_enabled") ?: false

    /**
     * True when at least one selected service code is stored.
     */
    suspend fun hasSelectedService(): Boolean = userRepository.getSelectedServiceCodes().isNotEmpty()

    /**
     * Saves the current mail choice as the push choice too, so both start from the same value.
     */
    suspend fun saveRecommendedState() {
        // If the mail flag was never stored (null), the push flag is left untouched.
        loadMailState()?.let { setPushEnabled(it) }
    }

    /**
     * Syncs the maintenance topics with the saved fault setting and tells the collectors of
     * [supportState] whether support information can be received.
     */
    suspend fun refreshSupportState() {
        val enabled = loadFaultState()
        // The fault flag is stored before the emit, so a collector reacting to the new state sees
        // the stored value already updated. For example, with no fault flag stored, false is saved
        // and SupportState(canSupport = false) is emitted.
        userRepository.setRememberMaintenance(enabled)
        _supportState.emit(SupportState(canSupport = enabled))
    }
}
