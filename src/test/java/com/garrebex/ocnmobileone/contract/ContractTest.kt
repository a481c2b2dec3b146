/*
 * Robolectric tests of the contract confirmation screen and of line naming, run against a local
 * stub server. Each test signs in through SignedInApp. The contract tests open MainActivity,
 * navigate to the confirmation destination and read the list adapter's data rather than its views.
 * The line-name tests drive EditLineActivity and check stored names and inline errors.
 */
package com.garrebex.ocnmobileone.contract

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.di.NetworkModule
import com.garrebex.ocnmobileone.support.SignedInApp
import com.garrebex.ocnmobileone.ui.contractconfirmation.ContentItem
import com.garrebex.ocnmobileone.ui.contractconfirmation.ContractAdapter
import com.garrebex.ocnmobileone.ui.contractconfirmation.ContractConfirmationFragment
import com.garrebex.ocnmobileone.ui.contractconfirmation.SectionItem
import com.garrebex.ocnmobileone.ui.lines.edit.EditLineActivity
import com.garrebex.ocnmobileone.ui.main.MainActivity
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
 * The contract confirmation screen and line names.
 */
@RunWith(RobolectricTestRunner::class)
class ContractTest {
    private lateinit var server: StubServer
    private lateinit var app: OcnMobileOneApplication

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // Set before any activity starts so the app's network calls reach the stub server.
        // tearDown clears the property and stops the server so tests do not leak into each other.
        System.setProperty(NetworkModule.STUB_SERVER_PROPERTY, server.baseUrl())
        app = RuntimeEnvironment.getApplication() as OcnMobileOneApplication
    }

    @After
    fun tearDown() {
        System.clearProperty(NetworkModule.STUB_SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun multiLineAccountShowsItsLinesCustomerPlanCourseAndHistory() {
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1", withHomeData = true)

        val rows = contractRows()

        // Rows appear in section order, each "# " title followed by its values. Each line number
        // is joined directly to its SIM type text, and this account's three lines each carry a
        // different type.
        assertEquals(
            listOf(
                "# " + app.getString(R.string.calling_number_under_contract),
                "08011110001" + app.getString(R.string.sim_type_info_voice),
                "08011110002" + app.getString(R.string.sim_type_info_sms),
                "08011110003" + app.getString(R.string.sim_type_info_data),
                "# " + app.getString(R.string.customer_number),
                "N900100200",
                "# " + app.getString(R.string.contract_plan),
                "\u97f3\u58f0\u30b7\u30a7\u30a2\u30d7\u30e9\u30f3",
                "# " + app.getString(R.string.contract_course),
                "6GB\u30b3\u30fc\u30b9",
                "# " + app.getString(R.string.application_history),
                app.getString(R.string.history_add_capacity, "1")
            ),
            rows
        )
    }

    @Test
    fun prepaidAccountShowsItsLineAndPlanWithoutCourseOrHistory() {
        SignedInApp.signIn(app, server, "prepaid@example.com", "prepaid-pass-1", withHomeData = true)

        val rows = contractRows()

        // The prepaid account still shows the course section, but with an empty value, and it has
        // no application history section at all.
        assertEquals(
            listOf(
                "# " + app.getString(R.string.calling_number_under_contract),
                "09022220001" + app.getString(R.string.sim_type_info_sms),
                "# " + app.getString(R.string.customer_number),
                "N900300400",
                "# " + app.getString(R.string.contract_plan),
                "\u30d7\u30ea\u30da\u30a4\u30c9\u30c7\u30fc\u30bf\u30d7\u30e9\u30f3",
                "# " + app.getString(R.string.contract_course),
                ""
            ),
            rows
        )
    }

    @Test
    fun serverErrorShowsItsMessage() {
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1", withHomeData = true)
        // Switched on after sign-in, so only the loads that follow, including the contract
        // screen's, meet the outage.
        server.setServiceDown(true)

        openContractConfirmation()

        val expected = app.getString(R.string.error_server_down_80)
        // Polls until a showing dialog carries the expected server-down message.
        assertTrue(SignedInApp.waitFor { expected in SignedInApp.showingDialogMessages() })
    }

    @Test
    fun namedLineIsSavedOnBackAndShownAgain() {
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1")

        val controller = Robolectric.buildActivity(EditLineActivity::class.java).setup()
        val rows = editRows(controller.get())
        rows[1].findViewById<EditText>(R.id.edt_edit_lineno_item).setText("Daughter")
        // The name is expected to be saved by going back, so the test waits for the activity to
        // finish before reading storage.
        controller.get().onBackPressed()
        assertTrue(SignedInApp.waitFor { controller.get().isFinishing })

        // Reads the stored line list directly, where the second line is the one that was renamed.
        val saved = runBlocking { SignedInApp.userRepository(app).getLineInfos() }
        assertEquals("Daughter", saved.single { it.lineNo == "08011110002" }.name)

        // A fresh activity must load the saved name, and it shows the number in hyphenated form.
        val again = editRows(Robolectric.buildActivity(EditLineActivity::class.java).setup().get())
        assertEquals("Daughter", again[1].findViewById<EditText>(R.id.edt_edit_lineno_item).text.toString())
        assertEquals("080-1111-0002", again[1].findViewById<TextView>(R.id.tv_edit_lineno_item).text.toString())
    }

    @Test
    fun nameAlreadyGivenToAnotherLineShowsTheError() {
        SignedInApp.signIn(app, server, "family@example.com", "family-pass-1")

        val rows = editRows(Robolectric.buildActivity(EditLineActivity::class.java).setup().get())
        // The error sits on the second row, and it stays INVISIBLE while only the first row holds
        // the name.
        rows[0].findViewById<EditText>(R.id.edt_edit_lineno_item).setText("Phone")
        val error = rows[1].findViewById<TextView>(R.id.tv_edit_lineno_error)
        assertEquals(View.INVISIBLE, error.visibility)

        rows[1].findViewById<EditText>(R.id.edt_edit_lineno_item).setText("Phone")

        // Checked straight after setText with no waiting, so the duplicate check runs as the text
        // changes.
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(app.getString(R.string.line_name_error), error.text.toString())
    }

    private fun editRows(activity: EditLineActivity): List<View> {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerView_edit_line)
        // The account used here has three lines, so the list is ready once three rows are laid
        // out.
        assertTrue(SignedInApp.waitFor { recycler.childCount == 3 })
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun openContractConfirmation(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The condition never holds, so this only gives the main activity's startup work time to
        // run before navigating.
        SignedInApp.waitFor(2_000) { false }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_contract_confirmation)
        return activity
    }

    /** The contract list's rows as text, section titles marked with "# ". */
    private fun contractRows(): List<String> {
        // Re-reads the adapter on every poll, because the fragment and its view may not exist yet.
        val activity = openContractConfirmation()
        var adapter: ContractAdapter? = null
        assertTrue(SignedInApp.waitFor {
            adapter = find(activity.supportFragmentManager)?.view
                ?.findViewById<RecyclerView>(R.id.recycler_contract)?.adapter as ContractAdapter?
            adapter?.data?.isNotEmpty() == true
        })
        // Section rows become "# " plus the title and content rows become their text; any other
        // row type falls back to toString.
        return adapter!!.data.map {
            when (it) {
                is SectionItem -> "# " + it.title
                is ContentItem -> it.text
                else -> it.toString()
            }
        }
    }

    /**
     * Searches depth first through child managers, because the confirmation fragment can sit
     * nested inside the navigation host.
     */
    private fun find(manager: FragmentManager): ContractConfirmationFragment? {
        for (fragment in manager.fragments) {
            if (fragment is ContractConfirmationFragment) return fragment
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
}
