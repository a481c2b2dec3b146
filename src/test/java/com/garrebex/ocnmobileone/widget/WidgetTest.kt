/*
 * Places each home-screen widget through AppWidgetManager and checks the view Robolectric records
 * for it, against a stub server started per test. Sign-in stores contract and usage data from that
 * server. Each widget is then bound to its own id and sent one update, and the test polls the
 * widget's view until the expected text or icon appears. The saving-mode test also follows the
 * widget's tap into its activity and counts the requests the server received.
 */
package com.garrebex.ocnmobileone.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.di.NetworkModule
import com.garrebex.ocnmobileone.support.SignedInApp
import com.garrebex.ocnmobileone.ui.widget.DataWidgetProvider
import com.garrebex.ocnmobileone.ui.widget.FullInfoWidgetProvider
import com.garrebex.ocnmobileone.ui.widget.SavingWidgetActivity
import com.garrebex.ocnmobileone.ui.widget.SavingWidgetProvider
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The three home-screen widgets, placed and updated through AppWidgetManager.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private lateinit var server: StubServer
    private lateinit var app: OcnMobileOneApplication
    private lateinit var widgets: AppWidgetManager

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port. The resulting base URL is published under
        // NetworkModule's property, and tearDown clears it before stopping the server.
        server = StubServer.start(0)
        System.setProperty(NetworkModule.STUB_SERVER_PROPERTY, server.baseUrl())
        app = RuntimeEnvironment.getApplication() as OcnMobileOneApplication
        // All binding and view lookups in this class go through this manager's Robolectric shadow.
        widgets = AppWidgetManager.getInstance(app)
    }

    @After
    fun tearDown() {
        System.clearProperty(NetworkModule.STUB_SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun dataWidgetShowsTheStoredRemainingDataOfTheSelectedLine() {
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1", withHomeData = true)
        // The expected text comes from the same repository calls the widgets use, so the test
        // checks what is shown rather than re-deriving the arithmetic.
        val expected = storedRemainingData()

        // Each test uses its own widget id (1 to 4), so no view recorded for another id can
        // satisfy the wait.
        val id = place(DataWidgetProvider::class.java, 1)
        val view = widgetView(id) { it.findViewById<TextView>(R.id.text_remain_value)?.text?.toString() == expected }

        assertEquals(expected, view.findViewById<TextView>(R.id.text_remain_value).text.toString())
        assertEquals(app.getString(R.string.gb), view.findViewById<TextView>(R.id.text_remain_value_unit).text.toString())
    }

    @Test
    fun fullInfoWidgetShowsTheStoredRemainingDataOfTheSelectedLine() {
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1", withHomeData = true)
        val expected = storedRemainingData()

        val id = place(FullInfoWidgetProvider::class.java, 2)
        val view = widgetView(id) { it.findViewById<TextView>(R.id.tv_full_widget_data)?.text?.toString() == expected }

        assertEquals(expected, view.findViewById<TextView>(R.id.tv_full_widget_data).text.toString())
    }

    @Test
    fun savingWidgetTapSwitchesTheLineSavingModeOnceAtTheServer() {
        val line = "08011110003"
        // This is a precondition: the line must start in saving mode at the server, or the tap
        // could not be seen switching it off.
        assertTrue(server.isSavingMode(line))
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1", lineNo = line, withHomeData = true)
        // Clears the requests made during sign-in, so the count at the end covers only the
        // widget's work.
        server.clearRequests()

        val id = place(SavingWidgetProvider::class.java, 3)
        // Waits for the saving-on icon before tapping, so the tap switches from a known state.
        val view = widgetView(id) { shadowOf(it.findViewById<ImageView>(R.id.image_saving_state).drawable).createdFromResId == R.drawable.ic_widget_saving_on }
        view.findViewById<ImageView>(R.id.image_saving_state).performClick()

        // The widget's tap shows up as an activity start on the application's shadow; building
        // that activity is what runs the switch.
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(SavingWidgetActivity::class.java.name, tap.component!!.className)
        Robolectric.buildActivity(SavingWidgetActivity::class.java, tap).setup()
        assertTrue(SignedInApp.waitFor { !server.isSavingMode(line) })
        // A condition that never holds turns waitFor into a fixed pause, giving a second,
        // duplicate request time to arrive before the count.
        SignedInApp.waitFor(1_000) { false }
        // Exactly one request containing this marker may reach the server for one tap.
        assertEquals(1, server.requests().count { it.contains("MA004") })
    }

    @Test
    fun loggedOutUserSeesZeroOnTheFullInfoWidgetWithoutTheSavingButton() {
        runBlocking {
            // Both stores are emptied, so the widget finds no signed-in user and must fall back to
            // "0" and a hidden saving button.
            SignedInApp.localDataSource(app).clear()
            SignedInApp.userRepository(app).clear()
        }

        val id = place(FullInfoWidgetProvider::class.java, 4)
        val view = widgetView(id) { it.findViewById<TextView>(R.id.tv_full_widget_data)?.text?.toString() == "0" }

        assertEquals(app.getString(R.string.gb), view.findViewById<TextView>(R.id.tv_full_widget_data_unit).text.toString())
        assertEquals(View.INVISIBLE, view.findViewById<ImageView>(R.id.image_saving_state_full_widget).visibility)
    }

    /** The remaining data the widgets' code derives from the stored usage, as they print it. */
    private fun storedRemainingData(): String = runBlocking {
        val repository = SignedInApp.userRepository(app)
        val contractInfo = repository.getContractInfo()!!
        val chart = repository.filterData(
            contractInfo,
            repository.getLineNoList().size <= 1,
            contractInfo.simContractType!!.value,
            repository.getMainData()!!
        )!!
        // Printed through the same extension function the widgets use, so the string compares
        // equal to the widget's text.
        chart.totalRemainData.toFixed2String()
    }

    /**
     * Binds a widget of [provider] and delivers the update broadcast Android sends when one is
     * placed. Android delivers that explicit broadcast to [provider] alone; Robolectric's
     * sendBroadcast also hands it to every registered receiver whose filter has the action (all
     * three providers), whose redraws of the same id would overwrite each other. So the
     * manifest-registered instance of [provider] receives it directly.
     */
    private fun place(provider: Class<*>, id: Int): Int {
        shadowOf(widgets).bindAppWidgetId(id, ComponentName(app, provider))
        val update = Intent(app, provider)
            .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        // single throws unless exactly one registered receiver is an instance of provider, which
        // holds as long as each provider class is registered once.
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .single { it.javaClass == provider }
            .onReceive(app, update)
        return id
    }

    private fun widgetView(id: Int, shown: (android.view.View) -> Boolean): android.view.View {
        // getViewFor gives null until the widget's first update, so null counts as not yet shown.
        // The assertion fails when waitFor returns false.
        assertTrue(SignedInApp.waitFor { shadowOf(widgets).getViewFor(id)?.let(shown) == true })
        return shadowOf(widgets).getViewFor(id)
    }
}
