/*
 * Robolectric tests of the launcher's splash screen, each run against a stub server that is
 * started before the test and stopped after it. Each test first sets up the stub's data or a
 * stored login. It then starts SplashActivity through launch() and asks StartFlow which activity
 * was started next. launch resolves the launcher activity through the package manager and adds
 * string extras, so the intent looks like one from the launcher or from a tapped push.
 */
package com.garrebex.ocnmobileone.splash

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.garrebex.ocnmobileone.login.StartFlow
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.onboarding.OnboardingActivity
import com.garrebex.ocnmobileone.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * A fresh stub for each test. Edits to its data are made while holding the server's lock, so
     * they never interleave with other code that locks on the same object.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // setUp and tearDown work on this same instance, so no test ever sees a stub left over
        // from an earlier test.
        server = StartFlow.startServer()
    }

    @After
    fun tearDown() {
        StartFlow.stopServer(server)
    }

    /** The launcher activity as the launcher starts it, with [extras] as a push would add them. */
    private fun launch(vararg extras: Pair<String, String>): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws unless exactly one launcher activity resolves in this package, so a
        // manifest with none or with several fails here.
        val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        // The resolved class makes the intent explicit while it keeps ACTION_MAIN and the launcher
        // category, as a real launch would.
        intent.setClassName(info.packageName, info.name)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // setup() runs create, start and resume, so the splash's start-up logic has already run
        // when the activity comes back.
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun requiredUpdateShowsTheUpdateDialogWhoseButtonOpensTheStoreAndCloses() {
        synchronized(server) {
            // Gives the stub an update version and message; the splash is expected to show exactly
            // this message in a dialog.
            server.data().appVersions.updateVersion = "4.1.0"
            server.data().appVersions.updateMessage = "Please update the app."
        }
        val activity = launch()
        // The cast gives access to getButton, so the positive button can be clicked like a user
        // would click it.
        val dialog = StartFlow.dialogWithMessage("Please update the app.") as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The click must open a VIEW intent limited to the store's package, and the splash must
        // finish itself.
        val store = StartFlow.nextStarted("the store")
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedLoginGoesToMain() {
        // A login stored before launch must send the splash straight to the main screen.
        StartFlow.logIn("daily@example.com", "daily-pass-1")
        val activity = launch()
        assertEquals(MainActivity::class.java.name, StartFlow.nextStarted("the main screen").component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noStoredLoginGoesToOnboarding() {
        // With no login stored in this test, the only expected next screen is onboarding.
        launch()
        assertEquals(OnboardingActivity::class.java.name, StartFlow.nextStarted("onboarding").component?.className)
    }

    @Test
    fun noticePushGoesToMainWithTheMessageNumber() {
        // A push of type "2" carries a message number, and both extras must reach the main screen
        // unchanged.
        launch("type" to "2", "msg_no" to "15")
        val next = StartFlow.nextStarted("the main screen")
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("2", next.getStringExtra("type"))
        assertEquals("15", next.getStringExtra("msg_no"))
    }

    @Test
    fun maintenancePushGoesToMainWithTheMaintenanceDetails() {
        // A type "99" push carries six maintenance fields, and the main screen's intent must carry
        // every one of them.
        launch(
            "type" to "99", "issue" to "1", "title" to "Maintenance", "description" to "Night work",
            "link" to "https://support.example/m/1", "date" to "2024/05/01"
        )
        val next = StartFlow.nextStarted("the main screen")
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("99", next.getStringExtra("type"))
        assertEquals("Maintenance", next.getStringExtra("title"))
        assertEquals("Night work", next.getStringExtra("description"))
        assertEquals("https://support.example/m/1", next.getStringExtra("link"))
        assertEquals("2024/05/01", next.getStringExtra("date"))
        assertEquals("1", next.getStringExtra("issue"))
    }
}
