/*
 * Checks MainActivity after a stored login against the stub server. It covers the drawer header
 * and toolbar showing the line, which drawer items a course line and a prepaid line get, switching
 * lines through the popup, and an ad banner whose tap opens its link after a confirmation. Each
 * test gets a fresh server and an empty preference store from MainSession, stores a login and
 * launches the activity. It then polls with waitFor, because the app's coroutines finish on real
 * threads. The helpers read the drawer menu and the app's stored home data directly.
 */
package com.garrebex.ocnmobileone.main

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.main.MainSession.FAMILY
import com.garrebex.ocnmobileone.main.MainSession.FAMILY_PASSWORD
import com.garrebex.ocnmobileone.main.MainSession.PREPAID
import com.garrebex.ocnmobileone.main.MainSession.PREPAID_PASSWORD
import com.garrebex.ocnmobileone.main.MainSession.waitFor
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.lineselectorpopup.LineSelectorPopupFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Started before each test and stopped after it. A test that needs other account data edits it
     * under the server's lock before logging in.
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
    fun mainAfterLoginShowsTheMaskedLineAndTheCourseLineDrawerItems() {
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        val activity = MainSession.launch()

        // The header shows the full hyphenated number, while the toolbar title checked next masks
        // all but the last four digits.
        waitFor("the drawer header's line") { headerLine(activity) == "080-1111-0001" }
        assertEquals("***-****-0001", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        // Waiting on one item gives the visibility update time to land; the other items are then
        // read once.
        waitFor("the prepaid items hidden") { !menuItemVisible(activity, R.id.nav_extend_of_prepaid_capacity) }
        assertTrue(menuItemVisible(activity, R.id.nav_call_charge))
        assertTrue(menuItemVisible(activity, R.id.nav_add_sim))
        assertTrue(menuItemVisible(activity, R.id.nav_change_course))
        assertFalse(menuItemVisible(activity, R.id.nav_extend_of_prepaid_period))
    }

    @Test
    fun prepaidLineShowsOnlyItsPrepaidDrawerItemAndNoContractOrBillingMenu() {
        MainSession.logIn(PREPAID, PREPAID_PASSWORD)
        val activity = MainSession.launch()

        // The prepaid case reverses the course case: the course items are hidden and only the
        // capacity item stays visible.
        waitFor("the course items hidden") { !menuItemVisible(activity, R.id.nav_call_charge) }
        assertFalse(menuItemVisible(activity, R.id.nav_add_sim))
        assertFalse(menuItemVisible(activity, R.id.nav_change_course))
        assertTrue(menuItemVisible(activity, R.id.nav_extend_of_prepaid_capacity))
        assertFalse(menuItemVisible(activity, R.id.nav_extend_of_prepaid_period))
        val main = MainSession.mainFragment(activity).requireView()
        // The test expects exactly INVISIBLE, so a layout that used GONE for these sections would
        // fail it.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.layout_contract_confirmation).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.layout_billing_information).visibility)
    }

    @Test
    fun choosingAnotherLineInThePopupStoresItAndFetchesThatLinesData() {
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        val activity = MainSession.launch()
        // The stored home data carries the line as plain digits, unlike the hyphenated header.
        waitFor("the first line's data") { homeDataLine() == "08011110001" }

        activity.findViewById<View>(R.id.image_arrow).performClick()
        val popup = MainSession.mainFragment(activity).childFragmentManager
        lateinit var lines: RecyclerView
        // Waits until the popup fragment is attached and its list has bound at least three rows,
        // so row 1 exists and can be clicked.
        waitFor("the popup's lines") {
            val fragment = popup.fragments.filterIsInstance<LineSelectorPopupFragment>().firstOrNull()
            fragment?.view?.findViewById<RecyclerView>(R.id.recycler_lines)
                ?.takeIf { it.findViewHolderForAdapterPosition(2) != null }
                ?.also { lines = it } != null
        }
        // Tapping row 1 must select line ...0002. The waits below check the results in order:
        // stored line, refetched data, header text, then popup removed.
        lines.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        waitFor("the second line stored") { MainSession.storedLine() == "08011110002" }
        waitFor("the second line's data") { homeDataLine() == "08011110002" }
        waitFor("the header following") { headerLine(activity) == "080-1111-0002" }
        waitFor("the popup closed") { popup.fragments.none { it is LineSelectorPopupFragment } }
        // The arrow's selected state must be cleared once the popup has closed.
        assertFalse(activity.findViewById<View>(R.id.image_arrow).isSelected)
    }

    @Test
    fun anAdBannerFromTheFeedShowsAndItsTapOpensItsLink() {
        val target = "https://support.example/campaign/capacity"
        // The feed is edited under the server's monitor, the same lock the other tests hold when
        // they change its data.
        synchronized(server) {
            val banners = server.data().banners.items
            // Keeps only the first banner, which is why the pager's item count below must be 1.
            banners.subList(1, banners.size).clear()
            banners[0].contentUrl = customSchemeLink("external", target)
        }
        MainSession.logIn(FAMILY, FAMILY_PASSWORD)
        val activity = MainSession.launch()
        val ads = MainSession.mainFragment(activity).requireView().findViewById<ViewPager2>(R.id.pager_ads)

        lateinit var banner: View
        waitFor("the banner") {
            // Child 0 of a ViewPager2 is its internal RecyclerView; the loop waits until page 0 is
            // bound and has its image view.
            val pages = ads.getChildAt(0) as RecyclerView
            pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.ivAdsItem)
                ?.also { banner = it } != null
        }
        assertEquals(1, ads.adapter!!.itemCount)
        banner.performClick()

        // External links ask first; OK opens the link in the browser.
        lateinit var confirm: AlertDialog
        // The external-link confirmation is found by its message text among the shown
        // AlertDialogs, taking the latest match.
        waitFor("the confirmation") {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
                    activity.getString(R.string.open_in_your_default_browser_app)
            }?.also { confirm = it } != null
        }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val opened = MainSession.nextStarted()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(target, opened.dataString)
    }

    private fun headerLine(activity: MainActivity): String =
        activity.navigationView.getHeaderView(0).findViewById<TextView>(R.id.text_selected_line).text.toString()

    private fun menuItemVisible(activity: MainActivity, id: Int): Boolean =
        activity.navigationView.menu.findItem(id).isVisible

    /**
     * The line of the home data the app last stored, or null while nothing is stored yet.
     */
    private fun homeDataLine(): String? =
        runBlocking { MainSession.localData().getData().first()?.lineUsageInfo?.lineNo }

    /** A link in the app's own scheme: the target is "URL=<target>", Base64 then rot13. */
    private fun customSchemeLink(host: String, target: String): String {
        // For a target t, the bytes of "URL=t" are Base64-encoded. Each ASCII letter is then moved
        // 13 places within its case, so 'A' becomes 'N' and 'n' becomes 'a', while digits, '+',
        // '/' and '=' stay as they are.
        val encoded = java.util.Base64.getEncoder().encodeToString("URL=$target".toByteArray())
        val rot13 = encoded.map { c ->
            when (c) {
                in 'a'..'m', in 'A'..'M' -> c + 13
                in 'n'..'z', in 'N'..'Z' -> c - 13
                else -> c
            }
        }.joinToString("")
        // The scheme comes from the app's string resource, host is used as given, and the encoded
        // text forms the whole query.
        return "${activity().getString(R.string.custom_url_scheme)}://$host?$rot13"
    }

    /**
     * The application, used here only to read resource strings.
     */
    private fun activity() = RuntimeEnvironment.getApplication()
}
