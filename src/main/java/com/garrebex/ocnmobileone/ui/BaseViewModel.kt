/*
 * Drives the app's session-dependent screens: it loads the main screen and support data, checks
 * the app version, runs logout, and keeps push and personalize permissions in step with the
 * server, publishing results through shared flows and LiveData. On login, onSessionChanged resets
 * the load flags and starts fetchMainData and fetchSupportState side by side. The two coroutines
 * use initialLoad, mainLoaded and statusChecked to agree on at most one retry of the main call
 * with errors shown. A successful support fetch then starts syncNBans and syncPermissions, while
 * the cache helpers compare stored timestamps with a one-hour window to choose which callback
 * runs.
 */
package com.garrebex.ocnmobileone.ui

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.ApiResult
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.remote.api.response.AppVersionResponse
import com.garrebex.ocnmobileone.data.source.remote.api.response.AuthStatus
import com.garrebex.ocnmobileone.repo.usecase.LogoutUseCase
import com.garrebex.ocnmobileone.ui.main.AppVersionState
import com.garrebex.ocnmobileone.ui.main.ErrorState
import com.garrebex.ocnmobileone.ui.main.MainContent
import com.garrebex.ocnmobileone.ui.main.MainUiState
import com.garrebex.ocnmobileone.ui.main.notificationsetting.NotificationSettingViewModel
import com.garrebex.ocnmobileone.ui.main.support.SupportState
import com.garrebex.ocnmobileone.utils.ErrorInfo
import com.garrebex.ocnmobileone.utils.ErrorMapper
import com.garrebex.ocnmobileone.utils.extensions.CalendarExtensions
import connectivity.ConnectionRepository
import api.ApiName
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@HiltViewModel
class BaseViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val loginRepository: LoginRepository,
    private val logoutUseCase: LogoutUseCase,
    private val connectionRepo: ConnectionRepository,
    private val firebaseMessaging: FirebaseMessaging
) : ViewModel() {

    companion object {
        /**
         * 3600 seconds times 1000 gives 3,600,000 ms; the cache helpers treat a stored time as
         * fresh while now is no more than this far past it.
         */
        const val CACHE_TTL_MS = 3600 * 1000L // 1 hour
    }

    /**
     * These flags coordinate the two concurrent loads: fetchMainData sets statusChecked when its
     * main call fails before support has finished, fetchSupportState sets mainLoaded on every
     * outcome, and the retry is issued by whichever side sees the other's flag while initialLoad
     * is still true; clearing initialLoad before retrying is what prevents a second retry.
     */
    private var initialLoad = true
    private var mainLoaded = false
    private var statusChecked = false
    private var permissionsSynced = false

    /**
     * These shared flows have no replay or buffer, so a value emitted while nothing collects is
     * lost, and emit suspends until current collectors take it.
     */
    private val mutableMainState = MutableSharedFlow<MainUiState>()
    val mainState: SharedFlow<MainUiState> get() = mutableMainState

    private val mutableSupportState = MutableSharedFlow<SupportState>()
    val supportState: SharedFlow<SupportState> get() = mutableSupportState

    private val mutableErrorState = MutableSharedFlow<ErrorState>()
    val errorState: SharedFlow<ErrorState> get() = mutableErrorState

    // App Version Check
    private val mutableAppVersion = MutableLiveData<AppVersionState>()
    /**
     * Unlike the shared flows, this LiveData keeps its last value, so an observer attaching later
     * still receives the version result.
     */
    val appVersion: LiveData<AppVersionState> get() = mutableAppVersion

    fun checkAppVersion() {
        viewModelScope.launch {
            when (val result = userRepository.fetchAppVersion()) {
                is ApiResult.Success -> {
                    mutableAppVersion.value = AppVersionState(data = result.data)
                }
                else -> {
                    // A non-success result still posts a value, with both fields null, so
                    // observers get an answer for every check.
                    mutableAppVersion.value = AppVersionState(data = AppVersionResponse(null, null))
                }
            }
        }
    }

    /** Kick off imediato do Main, do Suporte e sync de usuário se houver sessão */
    fun onSessionChanged(isUserLoggedIn: Boolean) {
        // Logged in: flags return to their first-load values before both loads start, so a
        // previous session's state cannot suppress this session's retry.
        if (isUserLoggedIn) {
            initialLoad = true
            mainLoaded = false
            permissionsSynced = false
            statusChecked = false
            fetchMainData()
            fetchSupportState()
        } else {
            // Logged out: initialLoad false disables the retry, and the main fetch is asked to
            // show its errors directly.
            initialLoad = false
            fetchMainData(showError = true)
        }
    }

    /** Atualiza Main */
    fun fetchMainData(showError: Boolean = false) {
        viewModelScope.launch {
            try {
                // first() reads only the current connectivity value instead of keeping the
                // collection open.
                val isConnected = connectionRepo.isConnected().first()
                if (!isConnected) {
                    mutableMainState.emit(
                        MainUiState(
                            error = ErrorMapper.map(
                                ApiResult.Unknown,
                                ApiName.OA003.nameValue
                            )
                        )
                    )
                    return@launch
                }

                // Verifica sessão
                val sessionValid = userRepository.isSessionValid()
                // A null result counts as invalid, and an empty state is emitted so the screen is
                // reset.
                if (sessionValid != true) {
                    mutableMainState.emit(MainUiState())
                    return@launch
                }

                val loginResponse = userRepository.fetchLoginResponse()
                // When the contract is still in process, the coroutine returns before any emission
                // or flag change, so this call can neither set statusChecked nor trigger the
                // retry.
                val status = loginResponse?.authInfo?.status

                // Enquanto linha contrato em processo, evita emitir e não atualiza variáveis
                if (status == AuthStatus.MOBILE_LINE_CONTRACT_IN_PROCESS) return@launch

                // 1) Mostra tela base imediatamente
                mutableMainState.emit(MainUiState(visible = true))

                // 2) Busca a API principal
                when (val status = userRepository.fetchMainResponse()) {
                    is ApiResult.Success -> {
                        permissionsSynced = true
                        mutableMainState.emit(
                            MainUiState(
                                content = MainContent(main = status.data)
                            )
                        )
                    }

                    else -> {
                        // Sincronização/flags independentes da chamada
                        permissionsSynced = true
                        // Trace: if support already finished (mainLoaded true) during the first
                        // load, this failure clears initialLoad and retries once with showError
                        // true; if support has not finished, statusChecked is set instead and the
                        // support success branch performs the retry. The retry sees initialLoad
                        // false, so it cannot loop.
                        if (mainLoaded && initialLoad) {
                            initialLoad = false
                            fetchMainData(showError = true)
                        } else statusChecked = true

                        // Mostra erro se solicitado
                        if (showError) {
                            // Server errors carry their own payload; any other failure is mapped
                            // to a generic error for the OA003 API name.
                            if (status is ApiResult.Error)
                                mutableMainState.emit(
                                    MainUiState(
                                        error = ErrorInfo(apiError = status.data)
                                    )
                                )
                            else
                                mutableMainState.emit(
                                    MainUiState(
                                        error = ErrorMapper.map(status, ApiName.OA003.nameValue)
                                    )
                                )
                        }
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so clearing the ViewModel still cancels the coroutine
                // instead of emitting an error.
                if (e is CancellationException) throw e
                // Any other exception is shown as a generic error, without its detail.
                mutableMainState.emit(
                    MainUiState(
                        error = ErrorMapper.map(ApiResult.Unknown, ApiName.OA003.nameValue)
                    )
                )
            }
        }
    }

    /** Atualiza estados de Suporte */
    fun fetchSupportState() {
        viewModelScope.launch {
            try {
                when (val result = userRepository.fetchSupportData()) {
                    is ApiResult.Success -> {
                        // Every branch sets mainLoaded, so even a failed support call lets a later
                        // main failure retry itself.
                        mainLoaded = true
                        // Retries only when the main call has already failed on this first load
                        // (statusChecked) and initialLoad has not yet been used.
                        if (statusChecked && mainLoaded && initialLoad) {
                            initialLoad = false
                            fetchMainData(showError = true)
                        }
                        // Both syncs start only after support data succeeds; each launches its own
                        // coroutine, so they run independently of each other.
                        syncNBans()
                        syncPermissions()
                    }

                    is ApiResult.Error -> {
                        mainLoaded = true
                        // Support failures go to errorState rather than mainState, so a separate
                        // collector handles them.
                        mutableErrorState.emit(
                            ErrorState(
                                error = ErrorInfo(apiError = result.data)
                            )
                        )
                    }

                    else -> {
                        mainLoaded = true
                        mutableErrorState.emit(
                            ErrorState(
                                error = ErrorMapper.map(
                                    result,
                                    ApiName.OA002.nameValue
                                )
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                mainLoaded = true
                mutableErrorState.emit(
                    ErrorState(
                        error = ErrorMapper.map(ApiResult.Unknown, ApiName.OA002.nameValue)
                    )
                )
            }
        }
    }

    /** Lê flag de forma síncrona */
    fun readFlagBlocking(): Boolean = runBlocking { userRepository.isFlagEnabled() }

    /** Logout: emite loading -> sucesso/erro */
    fun logout() {
        viewModelScope.launch {
            val isConnected = connectionRepo.isConnected().first()
            // Offline, logout is not attempted and a string-resource error is emitted with no
            // preceding loading state.
            if (!isConnected) {
                mutableSupportState.emit(SupportState(error = R.string.logout_error))
                return@launch
            }

            mutableSupportState.emit(SupportState(loading = true))
            // The result is emitted inside runBlocking, which blocks the callback's thread until
            // collectors receive it.
            logoutUseCase.execute { logoutResult ->
                runBlocking {
                    if (logoutResult) {
                        // The cache refresh and the contact reset with an empty list run in a
                        // separately launched coroutine, so the logout result may be emitted
                        // before they finish.
                        viewModelScope.launch {
                            userRepository.refreshSupportCache()
                            userRepository.syncContacts(arrayListOf())
                        }
                    }
                    mutableSupportState.emit(SupportState(logout = logoutResult))
                }
            }
        }
    }

    //--- Sincronização de permissões (Personalize) ---//
    private fun syncPermissions() {
        viewModelScope.launch {
            val loginInfoResponse = userRepository.fetchLoginResponse()
            val productCds = loginInfoResponse?.productCds

            // Se a notificação do sistema estiver desativada, sincroniza a permissão como desativada
            val manager = OcnMobileOneApplication.instance?.applicationContext?.let {
                NotificationManagerCompat.from(it)
            }
            // A missing application instance or context counts as notifications enabled; only a
            // confirmed system-level disable syncs push as disabled here, before the branches
            // below run.
            val systemEnabled = manager?.areNotificationsEnabled() ?: true
            if (!systemEnabled) userRepository.syncPushPermission(enabledStatus = false)

            // Three cases by stored flags: a permit-info flag takes precedence, then a personalize
            // flag, then defaults. Values go to the server as 1 or 0 with the login product codes,
            // which may be null.
            if (userRepository.getPermitInfoFlag() != null) {
                val permitInfo = userRepository.getPermitInfoFlag()
                // The flag is read a second time, so this null check guards that second read.
                if (permitInfo != null) {
                    userRepository.setFlag("permit_info", permitInfo)
                    userRepository.updatePermission(if (permitInfo) 1 else 0, productCds)
                }

                // A null setting is treated the same as false.
                if (userRepository.getPersonalizeSetting() == true) {
                    userRepository.savePersonalizeSetting(true)
                    userRepository.updatePersonalize(1, productCds)
                    userRepository.setFlag("permit_info_personalize", true)
                } else {
                    userRepository.savePersonalizeSetting(false)
                    userRepository.updatePersonalize(0, productCds)
                    userRepository.setFlag("permit_info_personalize", false)
                }
            } else if (userRepository.getPersonalizeFlag() != null) {
                val personalize = userRepository.getPersonalizeFlag() ?: return@launch

                // True: unsubscribes two notification topics and enables push with permission 1;
                // false: disables push with permission 0. In both cases personalize is then reset
                // to 0 and false below.
                if (personalize) {
                    unsubscribeFromTopic2("NotificationInformation")
                    unsubscribeFromTopic2("NotificationInformation-os-android")
                    userRepository.syncTopicSettings(false)
                    userRepository.syncPushPermission(enabledStatus = true)
                    userRepository.updatePermission(1, productCds)
                    userRepository.setFlag("permit_info", true)
                } else {
                    userRepository.syncPushPermission(enabledStatus = false)
                    userRepository.updatePermission(0, productCds)
                    userRepository.setFlag("permit_info", false)
                }
                userRepository.savePersonalizeSetting(false)
                userRepository.updatePersonalize(0, productCds)
                userRepository.setFlag("permit_info_personalize", false)
            } else {
                // With no stored flag, the defaults are push enabled, permission 1, and
                // personalize off.
                userRepository.syncPushPermission(enabledStatus = true)
                userRepository.updatePermission(1, productCds)
                userRepository.setFlag("permit_info", true)
                userRepository.savePersonalizeSetting(false)
                userRepository.updatePersonalize(0, productCds)
                userRepository.setFlag("permit_info_personalize", false)
            }
        }
    }

    private fun syncNBans() {
        viewModelScope.launch {
            // 1) Check if n_ban exists
            val loginResponse = userRepository.fetchLoginResponse()
            // A null response or null nBans ends the sync without calling the repository.
            val nBans = loginResponse?.nBans ?: return@launch
            // The login response is fetched again for the product codes, falling back to an empty
            // list; exceptions from this step are caught and dropped so they do not reach the
            // ViewModel scope.
            try {
                // 2) Load product codes from login response
                val productCds: List<String> = userRepository.fetchLoginResponse()?.productCds ?: ArrayList()
                // 3) Delegate to repository
                loginRepository.syncNBans(productCds = productCds, nBans = nBans)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /** executa callback se o cache ainda for válido; caso contrário, atualiza versão e horário */
    suspend fun runIfCacheExpired(block: () -> Unit) {
        // The work is launched in viewModelScope, so this suspend function returns before the
        // check runs, and block runs later on that scope.
        viewModelScope.launch {
            val now = Calendar.getInstance().time.time
            // Without a stored time nothing happens: neither block nor the refresh.
            val cachedTime = userRepository.getLastSyncTime() ?: return@launch
            // Example: stored 10:00:00, now 10:30:00 is 1,800,000 ms later, under the 3,600,000
            // TTL, so block runs if isToday also holds; at 11:00:01 the hour has passed and the
            // refresh path runs. Exactly 11:00:00 does not count as passed, because the comparison
            // is strict.
            val hasHourPassed = now > cachedTime + CACHE_TTL_MS
            // block runs only when the hour has not passed and the cached time is today.
            if (hasHourPassed || !CalendarExtensions.isToday(cachedTime)) {
                // The refresh path stores now as the new sync time, so a call within the next hour
                // on the same day runs block.
                checkAppVersion()
                userRepository.setLastSyncTime(now)
                OcnMobileOneApplication.instance?.setAppState(1)
            } else {
                block()
            }
        }
    }

    /** executa primaryBlock se cache expirado, caso contrário secondaryBlock */
    suspend fun runIfCacheExpiredOrElse(primaryBlock: () -> Unit, secondaryBlock: () -> Unit) {
        // Same window test as runIfCacheExpired, but against getCacheTime and without writing a
        // new time; primaryBlock on expiry, secondaryBlock otherwise, and neither when no cache
        // time is stored.
        viewModelScope.launch {
            val now = Calendar.getInstance().time.time
            val cachedTime = userRepository.getCacheTime() ?: return@launch
            val hasHourPassed = now > cachedTime + CACHE_TTL_MS
            if (hasHourPassed || !CalendarExtensions.isToday(
                    cachedTime
                )
            ) primaryBlock() else secondaryBlock()
        }
    }

    /** força atualização do horário de sincronização */
    fun updateLastSyncTime() {
        viewModelScope.launch {
            // Stores the current time in epoch milliseconds through saveSyncTime.
            userRepository.saveSyncTime(Calendar.getInstance().time.time)
        }
    }

    //UnSubscribe
    private fun unsubscribeFromTopic2(topic: String) {
        viewModelScope.launch {
            // A new coroutine is launched from the completion listener to call the repository;
            // only a successful unsubscribe is logged and synced, and a failed task does nothing.
            firebaseMessaging.unsubscribeFromTopic(topic).addOnCompleteListener { task ->
                viewModelScope.launch {
                    if (task.isSuccessful) {
                        Timber.d(NotificationSettingViewModel.Companion.TAG + ": " + topic + " success!")
                        userRepository.syncTopicSettings(false)
                    }
                }
            }
        }
    }

}
