package com.garrebex.ocnmobileone

import com.garrebex.ocnmobileone.data.source.remote.api.response.ErrorMsgRemoteConfig
import com.garrebex.ocnmobileone.utils.extensions.parseJsonList
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import com.garrebex.ocnmobileone.data.backup.GlobalConfig
import com.garrebex.ocnmobileone.data.backup.db.DailyMobileTrafficDB
import com.garrebex.ocnmobileone.data.backup.db.TerminalInfoDB
import com.garrebex.ocnmobileone.utils.InAppMessageTarget
import com.garrebex.ocnmobileone.utils.ReleaseTree
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

/**
 * The application. Hilt_OcnMobileOneApplication builds the singleton component and injects the
 * worker factory before onCreate runs; WorkManager takes its configuration from here, so workers
 * are built by that factory.
 *
 * It also keeps the settings and databases of the app's former storage (GlobalConfig and the SQLite
 * databases) that Migration29To30 reads once and then removes with clearSharePreferences and
 * deleteOldDatabase.
 */
@HiltAndroidApp
class OcnMobileOneApplication : Hilt_OcnMobileOneApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * The former settings, loaded from the default shared preferences on first use.
     */
    val config: GlobalConfig by lazy {
        GlobalConfig(PreferenceManager.getDefaultSharedPreferences(this))
    }

    /**
     * The former per-line names. Opening the helper creates no file until it is read.
     */
    val terminalInfoDB: TerminalInfoDB by lazy {
        TerminalInfoDB(this, TERMINAL_INFO_DB_NAME)
    }

    /**
     * The former daily traffic of each line. Rows that predate the lineNumber column are given the
     * main circuit when the database is upgraded.
     */
    val dailyMobileTrafficDB: DailyMobileTrafficDB by lazy {
        DailyMobileTrafficDB(this, DAILY_MOBILE_TRAFFIC_DB_NAME, config.mainCircuit)
    }

    /**
     * The former daily traffic shared by the group; it belongs to no single line.
     */
    val dailyGroupMobileTrafficDB: DailyMobileTrafficDB by lazy {
        DailyMobileTrafficDB(this, DAILY_GROUP_MOBILE_TRAFFIC_DB_NAME, null)
    }

    /**
     * Time, in milliseconds, at which the app last came to the foreground: set when the first
     * activity starts and again each time one starts after all had stopped. Null until then.
     */
    var appStartBeginTime: Long? = null
        private set

    private var startedActivityCount = 0

    /**
     * Set when the user goes on to the main screen from the terms of use.
     */
    var firstLogin = false

    /**
     * Activities that reported themselves open (created, not yet left with Back).
     */
    var openActivityCount = 0
        private set

    /**
     * The screen an in-app message leads to, until a screen handles it and sets it back to null.
     */
    val inAppMessageTarget = MutableLiveData<InAppMessageTarget?>()

    /**
     * The outdated-function screen (OutdatedFuncActivity): whether its dialog is up, whether the
     * app is still being routed on from it, and whether a forced update is pending meanwhile.
     */
    var outdatedFuncShowing = false
        private set
    var outdateInProgress = false
        private set
    var forceUpdatePending = false
        private set

    /**
     * Set when the d account page was opened from the personal tab; on return the tab reads the
     * d point again.
     */
    var redirectToDaccount = false

    /**
     * The error messages of the app, from Remote Config's "error_msg" (a JSON list of error key,
     * text and description); null while none is fetched.
     */
    val errorMsgConfigs: List<ErrorMsgRemoteConfig>?
        get() = FirebaseRemoteConfig.getInstance().getString("error_msg")
            .takeIf { it.isNotBlank() }
            ?.let { runCatching { it.parseJsonList(ErrorMsgRemoteConfig::class.java) }.getOrNull() }

    fun setIsOutdatedFuncShowing(showing: Boolean) {
        outdatedFuncShowing = showing
    }

    fun setInOutdateProgress(inProgress: Boolean) {
        outdateInProgress = inProgress
    }

    fun setForceUpdateFlg(pending: Boolean) {
        forceUpdatePending = pending
    }

    /**
     * The main screen takes over from the outdated-function screen, which stops routing.
     */
    fun prepareMainScreen() {
        outdateInProgress = false
    }

    /**
     * The main screen starts from a notification's extras: no earlier in-app message target is
     * left to redirect it.
     */
    fun refreshMainState() {
        inAppMessageTarget.postValue(null)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // Normally done by FirebaseInitProvider before onCreate; a no-op when it already ran.
        FirebaseApp.initializeApp(this)
        super.onCreate()
        instance = this
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(ReleaseTree())
        }
        registerActivityLifecycleCallbacks(foregroundCallbacks)
    }

    /**
     * Deletes the former databases. Call only after their data was migrated.
     */
    /**
     * Another contract or line was chosen: a new start time makes the main screen fetch all of
     * its data again when it next starts.
     */
    fun onLineSwitched() {
        appStartBeginTime = System.currentTimeMillis()
    }

    fun deleteOldDatabase() {
        deleteDatabase(TERMINAL_INFO_DB_NAME)
        deleteDatabase(DAILY_MOBILE_TRAFFIC_DB_NAME)
        deleteDatabase(DAILY_GROUP_MOBILE_TRAFFIC_DB_NAME)
    }

    fun notifyActivityCreated() {
        switchActivityCount(true)
    }

    fun switchActivityCount(opened: Boolean) {
        if (opened) {
            openActivityCount++
        } else if (openActivityCount > 0) {
            openActivityCount--
        }
    }

    private val foregroundCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // 0 -> 1 means the app was just opened or came back from the background.
            if (startedActivityCount++ == 0) {
                appStartBeginTime = System.currentTimeMillis()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedActivityCount > 0) {
                startedActivityCount--
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private var instance: OcnMobileOneApplication? = null

        /**
         * The running application, or null before its onCreate.
         */
        fun getInstance(): OcnMobileOneApplication? = instance

        const val TERMINAL_INFO_DB_NAME = "terminal_info.db"
        const val DAILY_MOBILE_TRAFFIC_DB_NAME = "daily_mobile_traffic.db"
        const val DAILY_GROUP_MOBILE_TRAFFIC_DB_NAME = "daily_group_mobile_traffic.db"
    }
}
