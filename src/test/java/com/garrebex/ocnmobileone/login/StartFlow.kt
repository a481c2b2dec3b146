package com.garrebex.ocnmobileone.login

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.garrebex.ocnmobileone.data.LoginRepository
import com.garrebex.ocnmobileone.data.Result
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.di.NetworkModule
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Test driver for the start flow: the stub server, the app's own repositories (from the app's
 * Hilt component) and waiting for the app's coroutines, which run on real threads.
 */
object StartFlow {

    fun startServer(): StubServer {
        val server = StubServer.start(0)
        System.setProperty(NetworkModule.STUB_SERVER_PROPERTY, server.baseUrl())
        // The app's DataStore outlives one test in this JVM: every test starts logged out.
        runBlocking { loginRepository().clearAllLocalData() }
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

    fun loginRepository(): LoginRepository = fromComponent("loginRepository")

    fun userRepository(): UserRepository = fromComponent("userRepository")

    /** A login stored as the login screen leaves it (API login through the app's repository). */
    fun logIn(mailAddress: String, password: String) {
        val result = runBlocking { loginRepository().login(mailAddress, password) }
        assertTrue("login failed: $result", result is Result.Success)
    }

    /** Runs the main looper until [condition] holds. */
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

    /** The next activity the app starts, waiting for it. */
    fun nextStarted(what: String = "an activity to start"): Intent {
        var next: Intent? = null
        waitFor(what) {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** The shown dialog whose message view reads [message], waiting for it. */
    fun dialogWithMessage(message: String): Dialog {
        var found: Dialog? = null
        waitFor("a dialog saying \"$message\"") {
            found = ShadowDialog.getShownDialogs().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
            }
            found != null
        }
        return found!!
    }
}
