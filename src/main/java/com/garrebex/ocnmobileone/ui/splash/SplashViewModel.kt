/*
 * Runs the splash screen's startup checks: a data migration keyed on the stored app version code,
 * a login check and an app version check. Each check method starts a coroutine in viewModelScope
 * and publishes its outcome on its own SharedFlow, which the screen collects. The migration path
 * runs the Migration29To30 steps in order and then saves the new version code. isLoggedIn blocks
 * the calling thread on the repository instead of emitting.
 */
package com.garrebex.ocnmobileone.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.migration.Migration29To30
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val migration29To30: Migration29To30,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * These flows are created with no replay or buffer, so a value emitted before the screen
     * starts collecting is lost, and emit suspends until every collector has taken it.
     */
    private val _migrationResult: MutableSharedFlow<MigrationResult> = MutableSharedFlow()
    val migrationResult: SharedFlow<MigrationResult> = _migrationResult
    private val _isNeedUpdateApp: MutableSharedFlow<AppVersionResult> = MutableSharedFlow()
    val isNeedUpdateApp: SharedFlow<AppVersionResult> = _isNeedUpdateApp
    private val _loginStatus: MutableSharedFlow<UserLoggedView> = MutableSharedFlow()
    val loginStatus: SharedFlow<UserLoggedView> = _loginStatus

    fun checkMigration() {
        viewModelScope.launch {
            val currentVersionCode = userRepository.getAppVersionCode()
            // For example, a stored code of 31 emits complete alone, while a code of 29 emits
            // loading, migrates, saves the new code and then emits complete.
            if (31 <= currentVersionCode) {
                _migrationResult.emit(MigrationResult(complete = true))
                return@launch

            }
            // Only the migrating path emits loading before complete.
            _migrationResult.emit(MigrationResult(loading = true))
            doMigration(currentVersionCode)
            // The code is saved only after doMigration returns; if a step throws, the coroutine
            // ends here, so the old code stays and complete is never emitted.
            userRepository.updateAppVersionCode()
            _migrationResult.emit(MigrationResult(complete = true))
        }
    }

    private suspend fun doMigration(fromVersionCode: Int) {
        if (fromVersionCode > 30) return
        val isEnabledLine = migration29To30.migrateAuthentication()
        // When this returns false, every later step, including clearOldData, is skipped, yet
        // checkMigration still saves the version code and emits complete.
        if (!isEnabledLine) return
        userRepository.getUserInfo()
        migration29To30.migrateLineName()
        migration29To30.migrateSelectedLine()
        migration29To30.migrateSubscribeToMaintenanceInfo()
        migration29To30.migrateLastThreeMonthData()
        migration29To30.migrateNoticeMessage()
        migration29To30.clearOldData()
    }

    fun checkLoggedIn() {
        viewModelScope.launch {
            val authKey = userRepository.getAuthKey()
            _loginStatus.emit(UserLoggedView(authKey != null))
        }
    }

    /**
     * Read at once, as checkLoggedIn reads it: any stored auth key counts as logged in.
     */
    fun isLoggedIn(): Boolean = runBlocking { userRepository.isLoggedIn() }

    /**
     * The terms count as accepted once logged in, as TermsOfUseViewModel reads them.
     */
    fun shouldShowTermsOfUse(): Boolean = !isLoggedIn()

    fun checkAppVersion() {
        viewModelScope.launch {
            // Any result that is not Success emits an AppVersionResult with its default values.
            when (val appVersion = userRepository.checkAppVersion()) {
                is Result.Success -> {
                    _isNeedUpdateApp.emit(
                        AppVersionResult(
                            appVersion.data.isNeedUpdateApp,
                            appVersion.data.updateMessage,
                        )
                    )
                }
                else -> _isNeedUpdateApp.emit(AppVersionResult())
            }
        }
    }
}
