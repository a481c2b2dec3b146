package com.garrebex.ocnmobileone.home

import com.garrebex.ocnmobileone.login.StartFlow
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.source.local.AppLocalDataSource
import com.garrebex.ocnmobileone.data.source.remote.LoginRemoteDataSource
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.MainFragment
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Test driver for the main screen: stores a login with the app's own repositories (the singletons
 * the app's Hilt component holds) against the stub server, then starts MainActivity as the login
 * screen would, and finds the tab fragments the app created.
 */
object MainScreen {

    private fun <T> fromComponent(name: String): T {
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent()
        @Suppress("UNCHECKED_CAST")
        return component.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(component) as T
    }

    /**
     * Stores a login the way LoginRepository.login does (MA001 through the app's remote data
     * source, then clear, credentials, auth key, first line and user info), leaving out only its
     * Firestore registration, which needs Google's push token (not served here).
     */
    fun logIn(mailAddress: String, password: String) = runBlocking {
        val loginRepository = fromComponent<LoginRepository>("loginRepository")
        val local = fromComponent<AppLocalDataSource>("appLocalDataSource")
        val remote = fromComponent<LoginRemoteDataSource>("loginRemoteDataSource")
        val result = remote.login(mailAddress, password, local.getUUID().first())
        assertTrue("login failed: $result", result is Result.Success)
        val response = (result as Result.Success).data
        loginRepository.clearAllLocalData()
        loginRepository.saveBasicAuth(Pair(mailAddress, password))
        loginRepository.saveAuthKey(response.authInfo!!.authKey!!)
        local.setLineNo(response.terminalInfoList!!.terminalInfoList!![0].lineNo!!)
        local.saveUserInfo(response)
    }

    fun start(mailAddress: String, password: String): MainActivity {
        logIn(mailAddress, password)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun mainFragment(activity: MainActivity): MainFragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHost.childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
    }

    /** The tab fragment of the given type once the pager has added it and its view exists. */
    inline fun <reified T : Fragment> tab(activity: MainActivity): T {
        var found: T? = null
        waitFor("tab ${T::class.java.simpleName}") {
            found = mainFragment(activity).childFragmentManager.fragments.filterIsInstance<T>()
                .firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /** Runs the main looper until [condition] holds; the app's coroutines run on real threads. */
    fun waitFor(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) =
        StartFlow.waitFor(what, timeoutMillis, condition)

    /** Lets pending work finish for a while (to show that something does NOT happen). */
    fun settle(millis: Long = 1_000) = StartFlow.settle(millis)

    fun View.isShown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE
}
