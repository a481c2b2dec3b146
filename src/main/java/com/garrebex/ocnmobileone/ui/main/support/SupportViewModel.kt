/*
 * Drives the support screen's maintenance information and its maintenance push settings, reporting
 * state to the UI through shared flows. getMaintenanceInfo loads two maintenance dates from the
 * repository. The subscribe and unsubscribe calls join or leave Firebase Messaging topics and, on
 * success, store a single remember flag in the repository. The per-service receive flags, keyed by
 * the codes in MAINTENANCE_TOPICS, decide which topics enablePush joins. The selected service
 * codes are read once while the object is built, and callbacks given to runOnRefresh run on each
 * sync call.
 */
package com.garrebex.ocnmobileone.ui.main.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.OCNMaintenanceResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.garrebex.ocnmobileone.utils.InAppMessageTarget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class SupportViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val firebaseMessaging: FirebaseMessaging
) : ViewModel() {

    /**
     * These flows have no replay, so a value emitted while no collector is active is lost.
     */
    private val _supportView = MutableSharedFlow<SupportView>()
    val supportView: SharedFlow<SupportView> = _supportView
    private val _subscribeStatusView = MutableSharedFlow<SubscribeMaintenanceView>()
    val subscribeStatusView: SharedFlow<SubscribeMaintenanceView> = _subscribeStatusView

    private val _subscribeResult = MutableSharedFlow<SubscribeResult>()
    val subscribeResult: SharedFlow<SubscribeResult> = _subscribeResult

    fun getMaintenanceInfo() {
        viewModelScope.launch {
            // A loading state goes out first, and the result state follows when the repository
            // returns.
            _supportView.emit(SupportView(loading = true))

            val result = userRepository.getMaintenanceInfo()

            // The pair's first result fills the first date and the second fills the other; any
            // non-success becomes an empty string, so if only the second succeeds,
            // ocnMaintenanceDate is "" and ocnAppMaintenanceDate holds the date.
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
            // The first emission (true, null, null) marks the request as in progress before the
            // topic call starts.
            _subscribeResult.emit(SubscribeResult(true, null, null))
            // The completion listener is not a coroutine, so a new launch is needed to call the
            // suspending emit.
            firebaseMessaging.subscribeToTopic(topic).addOnCompleteListener { task ->
                viewModelScope.launch {
                    // A failure leaves the stored flag unchanged and emits the
                    // unknown-server-error string resource.
                    if (!task.isSuccessful) {
                        _subscribeResult.emit(
                            SubscribeResult(
                                false,
                                null,
                                R.string.error_server_unknown
                            )
                        )
                    } else {
                        userRepository.setRememberMaintenance(true)
                        _subscribeResult.emit(SubscribeResult(false, true, null))
                    }
                }
            }
        }
    }

    fun unsubscribeMaintenance(topic: String) {
        // Nothing is emitted here; a failed unsubscribe leaves the stored flag as it was.
        firebaseMessaging.unsubscribeFromTopic(topic).addOnCompleteListener { task ->
            viewModelScope.launch {
                if (task.isSuccessful) {
                    // The remember flag is shared by all topics, so a successful unsubscribe of
                    // any single topic sets it false.
                    userRepository.setRememberMaintenance(false)
                }
            }
        }
    }

    fun getSubscribeStatus() {
        viewModelScope.launch {
            // A null stored value is shown as not subscribed.
            val result = userRepository.getRememberMaintenance()
            _subscribeStatusView.emit(
                SubscribeMaintenanceView(
                    subscribe = result ?: false
            ))
        }
    }

    /**
     * Main-class codes of the services the user chose in the support tab ("11", "21" to "24",
     * "31"), loaded from the saved settings.
     */
    private var selectedCodes: Set<String> = emptySet()

    private val refreshCallbacks = mutableListOf<() -> Unit>()

    init {
        // The codes are loaded before the constructor returns, so selectedServiceCodes is already
        // filled on its first call.
        runBlocking {
            selectedCodes = userRepository.getSelectedServiceCodes().toSet()
        }
    }

    fun selectedServiceCodes(): Set<String> = selectedCodes

    fun hasSelectedService(): Boolean = selectedCodes.isNotEmpty()

    /**
     * The screen where the services are chosen (the support tab) while none is chosen yet; null
     * once one is.
     */
    fun requestTransferScreen(): InAppMessageTarget? =
        if (hasSelectedService()) null else InAppMessageTarget.SUPPORT

    /**
     * [block] runs each time the push state has been synced with the saved setting.
     */
    fun runOnRefresh(block: () -> Unit) {
        refreshCallbacks += block
    }

    /**
     * This returns the same flow as subscribeResult.
     */
    fun stateLiveData(): Flow<SubscribeResult> = subscribeResult

    suspend fun isPushEnabled(): Boolean = userRepository.getRememberMaintenance()

    /**
     * Subscribes to every maintenance topic whose service is set to receive.
     */
    fun enablePush() {
        viewModelScope.launch {
            // A null setting is also not 0, so a service with no saved flag gets subscribed too;
            // with A=1 and B=0, only the first topic is joined.
            MAINTENANCE_TOPICS.forEach { (topic, code) ->
                if (userRepository.getReceiveInfo(code) != 0) subscribeMaintenance(topic)
            }
        }
    }

    fun disablePush() {
        // Every topic is left, whatever its saved receive flag.
        MAINTENANCE_TOPICS.forEach { (topic, _) -> unsubscribeMaintenance(topic) }
    }

    fun syncPushEnabled() {
        enablePush()
        // The callbacks run as soon as the launches have started, not after the topic calls
        // finish.
        refreshCallbacks.forEach { it() }
    }

    fun syncPushDisabled() {
        disablePush()
        refreshCallbacks.forEach { it() }
    }

    /**
     * Receives the service's maintenance information: saves its flag as 1 and subscribes to its
     * topic.
     */
    fun setReceiveInfo(topic: String, code: String) {
        viewModelScope.launch {
            // The receive flag is saved before the topic call, so it stays 1 even if the
            // subscription fails.
            userRepository.saveReceiveInfo(code, 1)
            subscribeMaintenance(topic)
        }
    }

    fun setNotReceiveInfo(topic: String, code: String) {
        viewModelScope.launch {
            // The flag is set to 0 whether or not the topic is left.
            userRepository.saveReceiveInfo(code, 0)
            unsubscribeMaintenance(topic)
        }
    }

    /**
     * Each code matches a topic in MAINTENANCE_TOPICS: E is the ocnapp topic, C hikari, B hikariw,
     * A mobileone, and D mail.
     */
    suspend fun ocnAppSetting(): Int? = userRepository.getReceiveInfo("E")

    suspend fun hikariSetting(): Int? = userRepository.getReceiveInfo("C")

    suspend fun hikariWSetting(): Int? = userRepository.getReceiveInfo("B")

    suspend fun fourthSetting(): Int? = userRepository.getReceiveInfo("A")

    suspend fun fifthSetting(): Int? = userRepository.getReceiveInfo("D")

    companion object {
        /**
         * The maintenance topics of the notification settings with their service codes.
         */
        private val MAINTENANCE_TOPICS = listOf(
            "MaintenanceInfo_mobileone" to "A",
            "MaintenanceInfo_hikariw" to "B",
            "MaintenanceInfo_hikari" to "C",
            "MaintenanceInfo_mail" to "D",
            "MaintenanceInfo_ocnapp" to "E"
        )
    }
}
