package com.garrebex.ocnmobileone.home

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.MainFragment
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test driver for the main screen: logs in through the app's own LoginRepository (the singleton
 * the app's Hilt component holds) against the stub server, then starts MainActivity as the login
 * screen would, and finds the tab fragments the app created.
 */
object MainScreen {

    fun logIn(mailAddress: String, password: String) {
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent()
        val loginRepository = component.javaClass.getDeclaredMethod("loginRepository")
            .apply { isAccessible = true }
            .invoke(component) as LoginRepository
        val result = runBlocking { loginRepository.login(mailAddress, password) }
        assertTrue("login failed: $result", result is Result.Success)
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
    fun waitFor(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lets pending work finish for a while (to show that something does NOT happen). */
    fun settle(millis: Long = 1_000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun View.isShown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE
}
