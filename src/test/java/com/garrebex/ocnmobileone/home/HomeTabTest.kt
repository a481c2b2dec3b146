/*
 * Drives HomeFragment inside a real MainActivity against a stub server on a free port.
 * NetworkModule is pointed at that server through a system property for the length of each test.
 * Each test shapes the server's usage data first, then logs in and starts the activity through
 * MainScreen. It polls the fragment's views until the expected remaining-capacity text appears,
 * because the app fetches on real threads. The helpers read view text, find dialogs by fragment
 * tag and build yyyyMMdd day keys relative to today, so the expected values follow the clock.
 */
package com.garrebex.ocnmobileone.home

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.di.NetworkModule
import com.garrebex.ocnmobileone.home.MainScreen.isShown
import com.garrebex.ocnmobileone.home.MainScreen.waitFor
import com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchingSavingDialog
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.home.HomeFragment
import com.garrebex.ocnmobileone.ui.main.home.remaincapacitydetail.RemainCapacityDetailDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; baseUrl() carries the chosen one.
        server = StubServer.start(0)
        System.setProperty(NetworkModule.STUB_SERVER_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        // The property is cleared before the server stops, so no later test reaches a stopped
        // server.
        System.clearProperty(NetworkModule.STUB_SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun prepaidLineBelowOneGigabyteShowsItsRemainingDataInMegabytes() {
        // Capacity prepaid: 1024 MiB in all. 700 MiB used 40 days ago (an earlier month) and
        // 100 MiB today leave 224 MiB; remaining + this month's use is below 1 GB, so MB rules.
        synchronized(server) {
            // The data is changed under the server's lock, because its serving thread reads the
            // same data; clearing first leaves only the two entries set below.
            server.data().line(PREPAID_LINE).dailyUsage.clear()
        }
        server.setDailyUsage(PREPAID_LINE, day(40), 700 * MIB, 0)
        server.setDailyUsage(PREPAID_LINE, day(0), 100 * MIB, 0)

        val activity = MainScreen.start("prepaid@example.com", "prepaid-pass-1")
        val home = MainScreen.tab<HomeFragment>(activity)

        waitFor("remaining value") { remainValue(home) == "224" }
        // The unit text must be the MB string resource.
        assertEquals(activity.getString(R.string.mb), text(home, R.id.tv_piechart_unit))
        // A prepaid line with data left shows its expiry instead of a status, and no add-capacity.
        assertTrue(home.requireView().isShown(R.id.expiration_date))
        assertFalse(home.requireView().isShown(R.id.ll_add_capacity))
    }

    @Test
    fun groupLineShowsTheGroupsRemainingDataInGigabytes() {
        // 512 MiB is 0.5 GB of the 6000 MiB basic capacity, which gives the 7.11 shown below once
        // rounded to two decimals.
        familyUsesThisMonth(512 * MIB)
        val activity = MainScreen.start(FAMILY, FAMILY_PASSWORD)
        val home = MainScreen.tab<HomeFragment>(activity)

        // Group basic 6000 MiB - 512 MiB = 5.359375 GB, + carry-over 1 GB + the valid additional
        // coupon 0.75 GB (the expired one is left out) = 7.109375 GB.
        waitFor("remaining value") { remainValue(home) == "7.11" }
        assertEquals(activity.getString(R.string.gb), text(home, R.id.tv_piechart_unit))
        assertTrue(home.requireView().isShown(R.id.ll_breakdown))
    }

    @Test
    fun refreshAfterTheServersUsageChangedShowsTheNewRemainingData() {
        familyUsesThisMonth(512 * MIB)
        val activity = MainScreen.start(FAMILY, FAMILY_PASSWORD)
        val home = MainScreen.tab<HomeFragment>(activity)
        waitFor("first value") { remainValue(home) == "7.11" }

        // This overwrites today's 512 MiB entry: the expected 6.11 only holds if the day's value
        // is replaced, since adding the two would leave 5.61.
        server.setDailyUsage(FAMILY_LINE, day(0), 1536 * MIB, 0)
        // The date-update icon triggers a fresh fetch.
        home.requireView().findViewById<View>(R.id.ivPiechartDateUpdate).performClick()

        // 6000 - 1536 MiB = 4.359375 GB + 1 + 0.75
        waitFor("refreshed value") { remainValue(home) == "6.11" }
    }

    @Test
    fun savingModeOnThenOffChangesTheServerAndTheRememberedDialogIsNotShownAgain() {
        val activity = MainScreen.start(FAMILY, FAMILY_PASSWORD)
        val home = MainScreen.tab<HomeFragment>(activity)
        waitFor("home data") { remainValue(home).isNotEmpty() }
        val switch = home.requireView().findViewById<View>(R.id.switch_on_off)
        // Starts from off, so the first click turns saving mode on.
        assertFalse(server.isSavingMode(FAMILY_LINE))

        // On: MA004 with the line's group, then the "on" dialog; tick "do not show again".
        switch.performClick()
        // The server change is awaited first, and only then the dialog.
        waitFor("saving mode on at the server") { server.isSavingMode(FAMILY_LINE) }
        var dialog = waitForSwitchingDialog(home)
        assertEquals(activity.getString(R.string.msg_save_mode_on_title), text(dialog, R.id.text_title))
        dialog.requireView().findViewById<CheckBox>(R.id.cb_switching_dialog).performClick()
        MainScreen.settle(500) // the choice is stored in the dialog's view model scope
        dialog.requireView().findViewById<View>(R.id.btn_switching_ok).performClick()
        // Once OK is clicked, the dialog fragment is no longer found under its tag.
        waitFor("dialog closed") { switchingDialog(home) == null }
        // Shows that a request carried both the procedure name and the line's group id.
        assertTrue(server.requests().any { it.contains("MA004") && it.contains("G00010001") })

        // Off: the server follows, and the "off" dialog (not remembered) shows.
        switch.performClick()
        waitFor("saving mode off at the server") { !server.isSavingMode(FAMILY_LINE) }
        dialog = waitForSwitchingDialog(home)
        assertEquals(activity.getString(R.string.msg_save_mode_off_title), text(dialog, R.id.text_title))
        dialog.requireView().findViewById<View>(R.id.btn_switching_ok).performClick()
        waitFor("dialog closed") { switchingDialog(home) == null }

        // On again: the remembered "on" dialog stays away.
        switch.performClick()
        waitFor("saving mode on again") { server.isSavingMode(FAMILY_LINE) }
        // Gives pending work time to run; a dialog shown during this wait would fail the next
        // assertion.
        MainScreen.settle()
        assertNull(switchingDialog(home))
    }

    @Test
    fun savingModeServerErrorShowsTheMappedMessageAndTheSwitchReturns() {
        val activity = MainScreen.start(FAMILY, FAMILY_PASSWORD)
        val home = MainScreen.tab<HomeFragment>(activity)
        waitFor("home data") { remainValue(home).isNotEmpty() }
        val switch = home.requireView().findViewById<CompoundButton>(R.id.switch_on_off)
        // From here every request fails with the server-down error, whose mapped message is the
        // error_server_down_80 resource.
        server.setServiceDown(true)

        switch.performClick()

        val message = activity.getString(R.string.error_server_down_80)
        // Searches every shown dialog for a visible one whose message text is exactly that string.
        waitFor("error dialog") {
            ShadowDialog.getShownDialogs().any {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
            }
        }
        // The switch is set back to off, and the server's state stays unchanged.
        assertFalse(switch.isChecked)
        assertFalse(server.isSavingMode(FAMILY_LINE))
    }

    @Test
    fun addCapacityLinkOpensTheAddCapacityScreen() {
        val activity = MainScreen.start(FAMILY, FAMILY_PASSWORD)
        val home = MainScreen.tab<HomeFragment>(activity)
        waitFor("home data") { remainValue(home).isNotEmpty() }

        home.requireView().findViewById<View>(R.id.ll_add_capacity).performClick()

        waitFor("add capacity destination") {
            // The navigation controller's current destination changes once the click is handled.
            activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.add_capacity_destination
        }
    }

    @Test
    fun breakdownListsTheLinesCapacitiesWithTheirExpiry() {
        familyUsesThisMonth(512 * MIB)
        val activity = MainScreen.start(FAMILY, FAMILY_PASSWORD)
        val home = MainScreen.tab<HomeFragment>(activity)
        waitFor("remaining value") { remainValue(home) == "7.11" }

        home.requireView().findViewById<View>(R.id.ll_breakdown).performClick()
        var dialog: DialogFragment? = null
        waitFor("breakdown dialog") {
            // The dialog is found by its class name used as the tag, and polled until its view
            // exists.
            dialog = home.childFragmentManager.findFragmentByTag(RemainCapacityDetailDialog::class.java.name) as DialogFragment?
            dialog?.view != null
        }
        val list = dialog!!.requireView().findViewById<RecyclerView>(R.id.remain_capacity_list)
        // Waits until the list has laid out all three rows.
        waitFor("breakdown rows") { list.childCount == 3 }

        assertEquals("7.11GB", text(dialog!!, R.id.tv_remaining_capacity_value))
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            listOf(
                row.findViewById<TextView>(R.id.title).text.toString(),
                row.findViewById<TextView>(R.id.tv_capacity_value).text.toString(),
                row.findViewById<TextView>(R.id.tv_carryover_capacity_use_period).text.toString()
            )
        }
        // Basic capacity is usable until the last day of the current month.
        val endOfMonth = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth())
        // Rows are ordered carry-over, basic, additional, with the expired coupon absent; the
        // expected expiries are today plus 40 days for carry-over and today plus 90 days for
        // additional capacity.
        assertEquals(
            listOf(
                listOf(activity.getString(R.string.carry_over_capacity), "1.00GB", usableUntil(activity, LocalDate.now().plusDays(40))),
                listOf(activity.getString(R.string.basic_capacity), "5.36GB", usableUntil(activity, endOfMonth)),
                listOf(activity.getString(R.string.additional_capacity), "0.75GB", usableUntil(activity, LocalDate.now().plusDays(90)))
            ),
            rows
        )
        // Only the first row, the capacity in use, is marked as such.
        assertTrue(list.getChildAt(0).isShown(R.id.btn_currently_consumption))
        assertFalse(list.getChildAt(1).isShown(R.id.btn_currently_consumption))
    }

    /** This month the family group has used only [onTraffic] bytes, all on the selected line today. */
    private fun familyUsesThisMonth(onTraffic: Long) {
        // The yyyyMM prefix selects every daily entry of the current month.
        val month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"))
        synchronized(server) {
            // Clears this month on every line of the family account, so the group's usage is only
            // the entry set next.
            server.data().account(FAMILY).lines.forEach { line ->
                line.dailyUsage.removeIf { it.targetDt.startsWith(month) }
            }
        }
        // Coupon-off traffic is 0, so all of onTraffic counts against capacity.
        server.setDailyUsage(FAMILY_LINE, day(0), onTraffic, 0)
    }

    private fun waitForSwitchingDialog(home: HomeFragment): DialogFragment {
        var dialog: DialogFragment? = null
        // Polls until the tagged dialog exists and has created its view; the last one found is
        // returned.
        waitFor("switching dialog") {
            dialog = switchingDialog(home)
            dialog?.view != null
        }
        return dialog!!
    }

    /**
     * Returns null when no dialog with that tag is attached.
     */
    private fun switchingDialog(home: HomeFragment) =
        home.childFragmentManager.findFragmentByTag(SwitchingSavingDialog.TAG) as DialogFragment?

    private fun remainValue(home: HomeFragment) = text(home, R.id.text_remain_value)

    /**
     * requireView throws if the fragment has no view.
     */
    private fun text(fragment: androidx.fragment.app.Fragment, id: Int) =
        fragment.requireView().findViewById<TextView>(id).text.toString()

    /**
     * Formats the date as yyyy/MM/dd into the use_period_time string, the form the rows show.
     */
    private fun usableUntil(activity: MainActivity, date: LocalDate) =
        activity.getString(R.string.use_period_time, date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")))

    /**
     * day(0) is today and day(40) is 40 days before today.
     */
    private fun day(daysAgo: Long) = LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyyMMdd"))

    companion object {
        // Usage is passed to the server in bytes, so 700 * MIB is 700 MiB.
        const val MIB = 1024L * 1024L
        const val FAMILY = "family@example.com"
        const val FAMILY_PASSWORD = "family-pass-1"
        const val FAMILY_LINE = "08011110001"
        const val PREPAID_LINE = "09022220001"
    }
}
