/*
 * Checks the dialogs MainFragment decides on after a home fetch, one test each: the first-time
 * point dialog, the APN switch dialog, the low-speed data dialog, the suggest-buy-data dialog, the
 * monthly new-course introduction and the maintenance prompt. Each test shapes the stub account so
 * its dialog is due and stores the flags that silence the dialogs ahead of it. It then acts on the
 * dialog and waits for the flag the app stores. A further fetch must not show that dialog again.
 * Dialog fragments are found by their class-name tag in MainFragment's child fragment manager,
 * plain alerts by their message text.
 */
package com.garrebex.ocnmobileone.main

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.main.MainSession.FAMILY
import com.garrebex.ocnmobileone.main.MainSession.FAMILY_PASSWORD
import com.garrebex.ocnmobileone.main.MainSession.localData
import com.garrebex.ocnmobileone.main.MainSession.userRepository
import com.garrebex.ocnmobileone.main.MainSession.waitFor
import com.garrebex.ocnmobileone.ui.dialog.apndialog.APNSwitchDialog
import com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataDialog
import com.garrebex.ocnmobileone.ui.dialog.suggestbuydata.SuggestBuyDataDialog
import com.garrebex.ocnmobileone.ui.dpoint.DPointDialog
import com.garrebex.ocnmobileone.ui.introducenewcourse.IntroduceNewCourseDialog
import com.garrebex.ocnmobileone.ui.main.MainActivity
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubData
import stubserver.StubServer

/**
 * The dialogs MainFragment shows after a home fetch (MainViewModel.checkBeginningDialogs), one per
 * fetch, each triggered by the account's data and silenced by its own stored choice.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpDialogTest {
    /**
     * Started before each test and stopped after it; account data is changed under its lock before
     * logIn.
     */
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = MainSession.startServer()
    }

    @After
    fun stopServer() {
        MainSession.stopServer(server)
    }

    @Test
    fun firstTimePointDialogShowsOnceForACourseLineAndItsButtonOpensTheBrowser() {
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        val activity = MainSession.launch()

        // Nothing is silenced here: with a fresh store, the point dialog is the one shown for this
        // course line.
        val dialog = waitForDialog<DPointDialog>(activity)
        // The first showing offers no opt-out: showing it once is what is stored.
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.check_do_not_display).visibility)
        // The point button opens the browser only after the confirmation alert has been accepted.
        dialog.requireView().findViewById<View>(R.id.button_dpoint).performClick()
        confirmOpenInBrowser(activity)
        assertEquals(Intent.ACTION_VIEW, MainSession.nextStarted().action)
        // The flag is written asynchronously, so it is polled rather than read once.
        waitFor("the first showing stored") { runBlocking { userRepository().getShowedFirstTimeDPointDialog() } }

        fetchAgain(activity)
        // fetchAgain has already let the decision run, so null here means the stored flag held the
        // dialog back.
        assertNull(shownDialog<DPointDialog>(activity))
    }

    @Test
    fun apnDialogShowsForALineMovingToTheNewCourseUntilItsOptOutIsStored() {
        synchronized(server) {
            // The line gets a new course that starts next month. startYM uses the same six-digit
            // yyyyMM form as thisMonth.
            server.data().account(FAMILY).contract.newCourseInfo = StubData.CourseInfo().apply {
                courseName = "新コース 3GB"
                courseType = "M"
                capacity = "3"
                startYM = YearMonth.now().plusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM"))
            }
        }
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        // Runs before launch, so the very first fetch already sees these flags.
        silenceOtherDialogs()
        val activity = MainSession.launch()

        val dialog = waitForDialog<APNSwitchDialog>(activity)
        // Ticking the opt-out alone must store it, before any button is pressed.
        dialog.requireView().findViewById<View>(R.id.check_do_not_display).performClick()
        waitFor("the opt-out stored") { runBlocking { userRepository().getDoNotShowAPNSwitchDialog() } }
        dialog.requireView().findViewById<View>(R.id.button_check_the_details_on_the_web).performClick()
        confirmOpenInBrowser(activity)
        assertEquals(Intent.ACTION_VIEW, MainSession.nextStarted().action)
        waitFor("the dialog closed") { shownDialog<APNSwitchDialog>(activity) == null }

        fetchAgain(activity)
        assertNull(shownDialog<APNSwitchDialog>(activity))
    }

    @Test
    fun lowSpeedDataDialogShowsForARegulatedGroupAndLeadsToAddCapacity() {
        synchronized(server) {
            // The test relies on these two status values on the family group to make the low-speed
            // dialog due.
            server.data().account(FAMILY).group(FAMILY_GROUP).apply {
                heavyUserMonitorStatus = "2"
                totalVolumeControlStatus = "1"
            }
        }
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        silenceOtherDialogs()
        val activity = MainSession.launch()

        val dialog = waitForDialog<RunOutLowSpeedDataDialog>(activity)
        dialog.requireView().findViewById<View>(R.id.check_do_not_display).performClick()
        waitFor("the opt-out stored") { runBlocking { userRepository().getDoNotShowRunOutLowSpeedDataDialog() } }
        dialog.requireView().findViewById<View>(R.id.button_purchase_additional_capacity).performClick()
        // Buying capacity navigates inside the same nav host; it does not start an activity.
        waitFor("add capacity") { MainSession.currentDestination(activity) == R.id.add_capacity_destination }

        // The dialog stays open under add capacity and is back on return; closing it, the opt-out
        // keeps the next fetch from showing it again.
        backToMain(activity)
        // After popping back, the dialog is shown again. It is closed through its close image, and
        // the stored opt-out must then keep it away.
        waitForDialog<RunOutLowSpeedDataDialog>(activity).requireView().findViewById<View>(R.id.image_close).performClick()
        waitFor("the dialog closed") { shownDialog<RunOutLowSpeedDataDialog>(activity) == null }
        fetchAgain(activity)
        assertNull(shownDialog<RunOutLowSpeedDataDialog>(activity))
    }

    @Test
    fun suggestBuyDataShowsWhenTheDataIsUsedUpAndItsMonthlyOptOutIsStored() {
        // Changed before logIn and launch, so the first fetch already reports the data as used up.
        useUpFamilyData()
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        silenceOtherDialogs()
        val activity = MainSession.launch()

        val dialog = waitForDialog<SuggestBuyDataDialog>(activity)
        dialog.requireView().findViewById<View>(R.id.check_do_not_display).performClick()
        dialog.requireView().findViewById<View>(R.id.button_buy_data).performClick()
        waitFor("add capacity") { MainSession.currentDestination(activity) == R.id.add_capacity_destination }
        // The opt-out is keyed to the current yyyyMM string, so it silences the dialog only for
        // this month.
        waitFor("this month's opt-out stored") {
            runBlocking { userRepository().hasSelectedDoesNotShowSuggestBuyData(thisMonth()) }
        }

        backToMain(activity)
        fetchAgain(activity)
        assertNull(shownDialog<SuggestBuyDataDialog>(activity))
    }

    @Test
    fun newCourseIntroductionShowsOnceAMonthFromThe25thOnlyAndLeadsToCourseChange() {
        useUpFamilyData()
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        // Only the point and maintenance dialogs are silenced. Unlike silenceOtherDialogs, this
        // month's introduction record is left unset so the dialog can appear.
        runBlocking {
            localData().saveShowedFirstTimeDPointDialog()
            localData().saveShowedFirstTimeSubscribeMaintenanceDialog()
        }
        val activity = MainSession.launch()
        // The code reads the device calendar: before the 25th a home fetch shows no introduction.
        if (LocalDate.now().dayOfMonth < 25) {
            fetchAgain(activity)
            assertNull(shownDialog<IntroduceNewCourseDialog>(activity))
            return
        }

        // No data left on a 6 GB course: the "insufficient remaining capacity" variant.
        val dialog = waitForDialog<IntroduceNewCourseDialog>(activity)
        // With 7000 MiB used on a 6 GB course and no coupons, the title must be the
        // insufficient-remaining-capacity text.
        assertEquals(
            activity.getString(R.string.insufficient_remaining_capacity),
            dialog.requireView().findViewById<TextView>(R.id.text_title).text.toString()
        )
        dialog.requireView().findViewById<View>(R.id.button_change_new_course).performClick()
        // The course-change button navigates to the course change destination inside the nav host.
        waitFor("course change") { MainSession.currentDestination(activity) == R.id.nav_change_course }
        waitFor("this month's showing stored") {
            runBlocking { userRepository().hasShowedIntroductionNewCourse(thisMonth()) }
        }

        backToMain(activity)
        fetchAgain(activity)
        assertNull(shownDialog<IntroduceNewCourseDialog>(activity))
    }

    @Test
    fun maintenancePromptShowsOnceAndItsReceiveButtonSubscribes() {
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        // The point dialog is done and this month's introduction is recorded, so the maintenance
        // prompt is the one due. Its own flag stays unset, unlike in silenceOtherDialogs.
        runBlocking { localData().saveShowedFirstTimeDPointDialog() }
        runBlocking { localData().setLastShowedIntroductionNewCourse(thisMonth()) }
        val activity = MainSession.launch()

        val prompt = waitForAlert(activity.getString(R.string.do_you_want_to_be_notified_of_maintenance))
        // The positive button must both record the showing and turn the maintenance subscription
        // on; the two waits check each flag.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the showing stored") { runBlocking { userRepository().getShowedFirstTimeSubscribeMaintenanceDialog() } }
        waitFor("the subscription stored") { runBlocking { userRepository().getRememberMaintenance() } }

        fetchAgain(activity)
        assertNull(shownAlert(activity.getString(R.string.do_you_want_to_be_notified_of_maintenance)))
    }

    /** Stores what keeps the dialogs that come before the tested one quiet. */
    private fun silenceOtherDialogs() = runBlocking {
        localData().saveShowedFirstTimeDPointDialog()
        localData().saveShowedFirstTimeSubscribeMaintenanceDialog()
        localData().setLastShowedIntroductionNewCourse(thisMonth())
    }

    /** No coupons left and more used today than the 6 GB course holds. */
    private fun useUpFamilyData() {
        synchronized(server) {
            server.data().account(FAMILY).group(FAMILY_GROUP).apply {
                // Clearing both coupon lists leaves only the course allowance, which the daily
                // usage set below exceeds.
                carryOverCoupons.clear()
                additionalCoupons.clear()
            }
        }
        // 7000L * 1024 * 1024 is 7,340,032,000 bytes. The Long literal keeps the product from
        // overflowing Int, and the amount is about 6.8 GiB, above the 6 GB course. The date is
        // today in yyyyMMdd form.
        server.setDailyUsage("08011110001", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), 7000L * 1024 * 1024, 0)
    }

    /**
     * The month key for the monthly flags, for example year then two-digit month, six digits in
     * all.
     */
    private fun thisMonth(): String = YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM"))

    /**
     * Returns the fragment only while its dialog is showing; a fragment still attached but
     * dismissed counts as absent.
     */
    private inline fun <reified T : DialogFragment> shownDialog(activity: MainActivity): T? =
        MainSession.mainFragment(activity).childFragmentManager.findFragmentByTag(T::class.java.name)
            ?.let { it as T }?.takeIf { it.dialog?.isShowing == true }

    private inline fun <reified T : DialogFragment> waitForDialog(activity: MainActivity): T {
        var found: T? = null
        waitFor(T::class.java.simpleName) {
            // Also waits for the fragment's view, since callers use requireView right away.
            found = shownDialog<T>(activity)?.takeIf { it.view != null }
            found != null
        }
        return found!!
    }

    private fun shownAlert(message: String): AlertDialog? =
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
            it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
        }

    private fun waitForAlert(message: String): AlertDialog {
        var found: AlertDialog? = null
        waitFor("\"$message\"") {
            found = shownAlert(message)
            found != null
        }
        return found!!
    }

    private fun confirmOpenInBrowser(activity: MainActivity) {
        waitForAlert(activity.getString(R.string.open_in_your_default_browser_app))
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun backToMain(activity: MainActivity) {
        // Pops the destination reached from the dialog. The wait needs both the main destination
        // and MainFragment's view, which is recreated on return.
        activity.findNavController(R.id.nav_host_fragment).popBackStack()
        waitFor("main again") {
            MainSession.currentDestination(activity) == R.id.nav_main &&
                MainSession.mainFragment(activity).view != null
        }
    }

    /** Runs the next home fetch and waits until its dialog decision has had time to show. */
    private fun fetchAgain(activity: MainActivity) {
        // Clearing the request log first makes the MA003 check below match only this fetch.
        server.clearRequests()
        MainSession.mainFragment(activity).fetchData()
        // Seeing the request shows only that the fetch began; settle then gives the response and
        // the dialog decision time to land.
        waitFor("the next home fetch") { server.requests().any { it.contains("MA003") } }
        MainSession.settle()
    }

    companion object {
        /**
         * The family account's group id in the stub data, used to reach its regulation flags and
         * coupons.
         */
        private const val FAMILY_GROUP = "G00010001"
    }
}
