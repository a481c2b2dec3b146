package com.garrebex.ocnmobileone.login

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.LoginRemoteDataSource
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineActivity
import com.garrebex.ocnmobileone.ui.login.LoginActivity
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Each test gets a fresh server with its own data, so changes such as removed lines do not
        // carry over to other tests.
        server = StartFlow.startServer()
    }

    @After
    fun tearDown() {
        StartFlow.stopServer(server)
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist before the
     * test types.
     */
    private fun launch(action: String): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).setAction(action))
            .setup().get()

    private fun type(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<EditText>(R.id.edt_email).setText(email)
        activity.findViewById<EditText>(R.id.edt_password).setText(password)
    }

    private fun clickLogin(activity: LoginActivity) {
        activity.findViewById<android.view.View>(R.id.button_login).performClick()
        // Lets the click's work run on the main looper and background threads before the next
        // step.
        StartFlow.settle(100)
    }

    /** The WebView the activity's BrowserController drives (Robolectric's loads nothing). */
    private fun browser(activity: LoginActivity): WebView {
        // Both fields are private, so they are read by reflection; renaming either field in the
        // activity or the controller breaks this helper.
        val controller = LoginActivity::class.java.getDeclaredField("browserController")
            .apply { isAccessible = true }.get(activity)
        return controller.javaClass.getDeclaredField("webView").apply { isAccessible = true }.get(controller) as WebView
    }

    /**
     * Plays the web sign-in as the pages would: my page, the login page (its script fills the
     * form), then the portal top reporting a session, through BrowserController's own client.
     */
    private fun signInOnTheWeb(activity: LoginActivity, email: String) {
        val webView = browser(activity)
        val shadow = shadowOf(webView)
        val client = shadow.webViewClient
        // The controller must have loaded my page first.
        assertEquals(MY_PAGE, shadow.lastLoadedUrl)

        client.onPageStarted(webView, MY_PAGE, null)
        client.onPageFinished(webView, MY_PAGE)
        assertTrue(shadow.lastLoadedUrl, shadow.lastLoadedUrl.startsWith("javascript:") && shadow.lastLoadedUrl.contains("app://already_logged_in"))

        // The added query string must still be recognised as the login page.
        client.onPageFinished(webView, "$LOGIN_PAGE?ssoParam=1")
        val loginScript = shadow.lastLoadedUrl
        assertTrue(loginScript, loginScript.contains("id.value = '$email'") && loginScript.endsWith("checkLoginStatus();"))
        // Every placeholder in the script must have been replaced.
        assertFalse(loginScript, loginScript.contains("@email") || loginScript.contains("@password"))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "app://login_status_normal"))
        assertEquals("javascript: tryLogin();", shadow.lastLoadedUrl)

        client.onPageFinished(webView, PORTAL_TOP)
        // Finishing the portal top loads a status check, which the callback below then answers.
        assertTrue(shadow.lastLoadedUrl.endsWith("checkStatus();"))
        @Suppress("DEPRECATION")
        client.shouldOverrideUrlLoading(webView, "app://status_login")
    }

    @Test
    fun formChecksShowTheErrorsAndEnableLoginOnlyForValidInput() {
        val activity = launch(LoginActivity.ACTION_LOGIN)
        val email = activity.findViewById<EditText>(R.id.edt_email)
        val password = activity.findViewById<EditText>(R.id.edt_password)
        val button = activity.findViewById<android.view.View>(R.id.button_login)

        email.setText("not-an-address")
        StartFlow.settle(100)
        // The settle call lets the text-change handling set the error before it is read.
        assertEquals(activity.getString(R.string.error_login_email_invalid), email.error?.toString())
        assertFalse(button.isEnabled)

        email.setText("")
        StartFlow.settle(100)
        assertEquals(activity.getString(R.string.error_login_email_empty), email.error?.toString())

        email.setText("prepaid@example.com")
        StartFlow.settle(100)
        // Once the address is valid, the password field, still empty, is the one in error.
        assertEquals(activity.getString(R.string.error_login_password_empty), password.error?.toString())
        assertFalse(button.isEnabled)

        password.setText("prepaid-pass-1")
        StartFlow.settle(100)
        assertTrue(button.isEnabled)
    }

    @Test
    fun webThenApiLoginWithOneLineStoresTheUserAndOpensMain() {
        val activity = launch(LoginActivity.ACTION_LOGIN)
        type(activity, "prepaid@example.com", "prepaid-pass-1")
        clickLogin(activity)
        signInOnTheWeb(activity, "prepaid@example.com")

        val next = StartFlow.nextStarted("the main screen")
        // With one line there is no selection screen, so the main screen opens directly.
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Success is reported once: no failure report follows it, now or when the timeout is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        StartFlow.settle(500)
        // nextStartedActivity is null when no further start follows the main screen.
        assertNull(shadowOf(app).nextStartedActivity)
        // Exactly one login request reached the server.
        assertEquals(server.requests().toString(), 1, server.requests().count { it.contains("MA001") })

        val users = FirebaseFirestore.getInstance().getCollectionData(LoginRemoteDataSource.COLLECTION_USERS)
        // The login registered the user in the Firestore users collection with the account's nBan.
        assertTrue(users.toString(), users.values.any { it["nBan"] == "N900300400" })
        val userRepository = StartFlow.userRepository()
        runBlocking {
            assertEquals(server.authKeyOf("prepaid@example.com"), userRepository.getAuthKey())
            assertEquals("09022220001", userRepository.getSelectedLine())
            assertEquals(listOf("09022220001"), userRepository.getTerminalInfoList()?.terminalInfoList?.map { it.lineNo })
        }
    }

    @Test
    fun anAccountWithoutLinesLogsInWithNoLineSelected() {
        // Changed under the server's lock, because its serving thread reads the same data.
        synchronized(server) { server.data().account("prepaid@example.com").lines.clear() }
        StartFlow.logIn("prepaid@example.com", "prepaid-pass-1")
        // With no lines, the selected line is stored as an empty string.
        assertEquals("", runBlocking { StartFlow.userRepository().getSelectedLine() })
    }

    @Test
    fun severalLinesOpenLineSelectionWhereTheChosenLineIsSavedBeforeMain() {
        val activity = launch(LoginActivity.ACTION_LOGIN)
        type(activity, "family@example.com", "family-pass-1")
        clickLogin(activity)
        // The web attempt fails; the API login still runs.
        val webView = browser(activity)
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "app://login_status_failure")

        // Three lines send the user to line selection instead of the main screen.
        val next = StartFlow.nextStarted("line selection")
        assertEquals(SelectLineActivity::class.java.name, next.component?.className)

        // The intent the login started is given to the new activity, so it gets the same action
        // and extras.
        val select = Robolectric.buildActivity(SelectLineActivity::class.java, next).setup().get()
        val list = select.findViewById<RecyclerView>(R.id.recyclerView_select_line)
        // Waits until the adapter holds all three lines and position 1 is bound, so that row can
        // be clicked.
        StartFlow.waitFor("three lines") { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Clicking a row saves that line; the check is polled because the write is asynchronous.
        StartFlow.waitFor("the second line saved") {
            runBlocking { StartFlow.userRepository().getSelectedLine() } == "08011110002"
        }

        // The main screen starts only after the chosen line is saved.
        select.findViewById<android.view.View>(R.id.btnSelectSim).performClick()
        assertEquals(MainActivity::class.java.name, StartFlow.nextStarted("the main screen").component?.className)
    }

    @Test
    fun switchAccountPrefillsTheStoredLoginAndLogsInToTheOtherAfterConfirming() {
        StartFlow.logIn("prepaid@example.com", "prepaid-pass-1")
        val activity = launch(LoginActivity.ACTION_SWITCH_ACCOUNT)
        val email = activity.findViewById<EditText>(R.id.edt_email)
        // The fields are prefilled asynchronously from the stored credentials.
        StartFlow.waitFor("the stored login prefilled") { email.text.toString() == "prepaid@example.com" }
        assertEquals("prepaid-pass-1", activity.findViewById<EditText>(R.id.edt_password).text.toString())

        type(activity, "family@example.com", "family-pass-1")
        activity.findViewById<android.view.View>(R.id.button_login).performClick()
        // The switch must be confirmed before any login starts.
        val confirm = StartFlow.dialogWithMessage(activity.getString(R.string.msg_switch_account_confirmation)) as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartFlow.settle(100)
        val webView = browser(activity)
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "app://login_status_failure")

        val next = StartFlow.nextStarted("line selection")
        assertEquals(SelectLineActivity::class.java.name, next.component?.className)
        // The switch action is carried on to line selection.
        assertEquals(LoginActivity.ACTION_SWITCH_ACCOUNT, next.action)
        // The stored auth key is now the second account's.
        assertEquals(server.authKeyOf("family@example.com"), runBlocking { StartFlow.userRepository().getAuthKey() })
    }

    @Test
    fun wrongPasswordShowsTheMappedMessageAndStaysOnTheForm() {
        val activity = launch(LoginActivity.ACTION_LOGIN)
        type(activity, "prepaid@example.com", "wrong-password")
        clickLogin(activity)
        signInOnTheWeb(activity, "prepaid@example.com")

        // Authentication error code 10 maps to this message.
        StartFlow.dialogWithMessage(activity.getString(R.string.error_authentication_10))
        StartFlow.settle(500)
        // No screen starts, and the activity stays open.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(activity.isFinishing)
        // A failed login stores no auth key.
        assertNull(runBlocking { StartFlow.userRepository().getAuthKey() })
    }

    companion object {
        /**
         * Addresses fed to the WebView client; MY_PAGE must match what the controller loaded
         * first.
         */
        private const val MY_PAGE = "https://mypage.provider.example/"
        private const val LOGIN_PAGE = "https://login.isp.example/auth/s2006/sp/AuthLoginDisplay.action"
        private const val PORTAL_TOP = "https://www.isp.example/"
    }
}
