package com.garrebex.ocnmobileone.main

import com.garrebex.ocnmobileone.login.StartFlow
import android.content.Intent
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.data.source.local.AppLocalDataSource
import com.garrebex.ocnmobileone.data.source.remote.LoginRemoteDataSource
import com.garrebex.ocnmobileone.di.NetworkModule
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.MainFragment
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Test driver for the main screen: the stub server, a login stored by the app's own
 * LoginRepository (from the app's Hilt component), MainActivity started as the login screen starts
 * it, and waiting for the app's coroutines, which run on real threads.
 */
object MainSession {
    const val FAMILY = "family@example.com"
    const val FAMILY_PASSWORD = "family-pass-1"
    const val PREPAID = "prepaid@example.com"
    const val PREPAID_PASSWORD = "prepaid-pass-1"

    fun startServer(): StubServer {
        val server = StubServer.start(0)
        System.setProperty(NetworkModule.STUB_SERVER_PROPERTY, server.baseUrl())
        // The app's DataStore is one per process and outlives a test (login keeps the first-time
        // dialog flags): every test starts from an empty store.
        runBlocking { fromComponent<DataStore<Preferences>>("dataStoreOfPreferences").edit { it.clear() } }
        return server
    }

    fun stopServer(server: StubServer) {
        System.clearProperty(NetworkModule.STUB_SERVER_PROPERTY)
        server.stop()
    }

    private fun <T> fromComponent(name: String): T {
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent()
        @Suppress("UNCHECKED_CAST")
        return component.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(component) as T
    }

    fun userRepository(): UserRepository = fromComponent("userRepository")

    fun localData(): AppLocalDataSource = fromComponent("appLocalDataSource")

    /**
     * Logs in against the stub server through the app's LoginRemoteDataSource (MA001) and stores
     * what LoginRepository.login stores. The Firestore user registration that login also does needs
     * Google's servers, so it is left out here.
     */
    fun logIn(mailAddress: String, password: String) {
        val local = localData()
        val result = runBlocking {
            fromComponent<LoginRemoteDataSource>("loginRemoteDataSource")
                .login(mailAddress, password, local.getUUID().first())
        }
        assertTrue("login failed: $result", result is Result.Success)
        val response = (result as Result.Success).data
        runBlocking {
            local.saveUserEmail(mailAddress)
            local.saveUserPassword(password)
            local.setAuthKey(response.authInfo!!.authKey!!)
            local.setLineNo(response.terminalInfoList!!.terminalInfoList!![0].lineNo.toString())
            local.saveUserInfo(response)
        }
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun mainFragment(activity: MainActivity): MainFragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHost.childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
    }

    fun currentDestination(activity: MainActivity): Int? =
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    fun storedLine(): String = runBlocking { localData().getLineNo().first() }

    fun waitFor(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) =
        StartFlow.waitFor(what, timeoutMillis, condition)

    /** The next activity the app starts, waiting for it (dialog button handlers run as messages). */
    fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor("an activity to start") {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** Lets pending work finish for a while (to show that something does NOT happen). */
    fun settle(millis: Long = 1_500) = StartFlow.settle(millis)
}
