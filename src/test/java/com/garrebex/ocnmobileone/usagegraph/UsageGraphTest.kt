/*
 * Robolectric tests of the usage graph tab against a stub server, signing in and starting
 * MainActivity through MainScreen. Each test shapes one line's usage or the account's coupons in
 * the stub data, pages the main fragment's pager to the graph tab, and reads chart entries or
 * summary texts. Results are polled with waitFor, since the data arrives asynchronously. The three
 * tests cover the daily chart and monthly summary, stepping between months down to the oldest
 * record, and showing the music usage, which depends on the order of the coupons. Byte amounts use
 * the binary MIB and GIB units, and expected GB texts are divided by GIB and rounded to two
 * places.
 */
package com.garrebex.ocnmobileone.usagegraph

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.di.NetworkModule
import com.garrebex.ocnmobileone.home.MainScreen
import com.garrebex.ocnmobileone.home.MainScreen.isShown
import com.garrebex.ocnmobileone.home.MainScreen.waitFor
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.usagegraph.DailyUsageGraphFragment
import com.garrebex.ocnmobileone.ui.main.usagegraph.MonthlyUsageGraphFragment
import com.garrebex.ocnmobileone.ui.main.usagegraph.UsageGraphFragment
import com.github.mikephil.charting.charts.BarChart
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubData
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class UsageGraphTest {
    /**
     * A new stub is started for every test; its URL is set as the NetworkModule property, and both
     * are undone after the test.
     */
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty(NetworkModule.STUB_SERVER_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty(NetworkModule.STUB_SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun dailyChartShowsTheLastDaysUsageAndTheMonthlySummaryTheMonthTotal() {
        // The daily course line (110 MB a day) used, in MiB: 2 days ago 20+5, yesterday 60,
        // today 30+10 (coupon-on + coupon-off); nothing else in the last week or this month.
        val month = YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM"))
        // yyyyMMdd strings for today and the six days before it, the window the daily chart shows.
        val lastWeek = (0L..6L).map { day(it) }
        synchronized(server) {
            // Removes this month's records and the last week's records; the week can reach into
            // the previous month. After this, only the three days set below hold usage.
            server.data().line(LINE).dailyUsage.removeIf { it.targetDt.startsWith(month) || it.targetDt in lastWeek }
        }
        val usage = mapOf(2L to longArrayOf(20, 5), 1L to longArrayOf(60, 0), 0L to longArrayOf(30, 10))
        // Gives each day its coupon-on and coupon-off bytes. For example, two days ago gets 20 MiB
        // on and 5 MiB off.
        usage.forEach { (daysAgo, onOff) -> server.setDailyUsage(LINE, day(daysAgo), onOff[0] * MIB, onOff[1] * MIB) }

        val activity = MainScreen.start(MAIL, PASSWORD)
        val graphs = showGraphTab(activity)
        val daily = graphs.childFragmentManager.findFragmentById(R.id.fragment_daily_usage) as DailyUsageGraphFragment
        val chart = daily.requireView().findViewById<BarChart>(R.id.chart)
        // Polls until all seven days have been turned into chart entries.
        waitFor("daily chart") { chart.data?.getEntryCount() == 7 }

        // Oldest first, in MB (the top value, the 110 MB limit, is below 1 GB); single line, so
        // the other-lines segment is 0.
        val bars = chart.data.getDataSetByIndex(0).values.map { it.yVals.toList() }
        // Oldest first, from six days ago to today. The 25 is 20+5, the 40 is 30+10, and each
        // bar's second segment is 0.
        assertEquals(
            listOf(0f, 0f, 0f, 0f, 25f, 60f, 40f).map { listOf(it, 0f) },
            bars
        )
        assertEquals(listOf(110f), chart.axisLeft.limitLines.map { it.limit })
        assertEquals(120f, chart.axisLeft.axisMaximum) // 110 rounded up to the 60 MB step
        // Days with usage are highlighted; drawing fills the single-line marker for each, today's last.
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 720, 480)
        chart.draw(Canvas(Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888)))
        assertEquals("40", (chart.marker as View).findViewById<TextView>(R.id.text_current_line_traffic).text.toString())

        graphs.requireView().findViewById<View>(R.id.button_monthly).performClick()
        val monthly = graphs.childFragmentManager.findFragmentById(R.id.fragment_monthly_usage) as MonthlyUsageGraphFragment
        // Counts only the days that fall in the current month. For example, on the 1st of a month,
        // the days one and two days ago belong to the previous month, leaving only today's 40 MiB.
        val inThisMonth = usage.filterKeys { LocalDate.now().minusDays(it).format(MONTH) == month }
            .values.sumOf { (it[0] + it[1]) * MIB }
        // The division is exact because GIB is a power of two. For example, 125 MiB / 1 GiB =
        // 0.1220703125, which becomes 0.12 after HALF_EVEN.
        val expectedTotal = BigDecimal(inThisMonth).divide(BigDecimal(GIB)).setScale(2, RoundingMode.HALF_EVEN)
        waitFor("monthly summary") {
            monthly.view != null &&
                text(monthly, R.id.text_summary_data_usage) == activity.getString(R.string.monthly_usage) + ":${expectedTotal}GB"
        }
        val monthlyChart = monthly.requireView().findViewById<BarChart>(R.id.chart)
        // One entry for every day of the current month, including days with no usage.
        assertEquals(LocalDate.now().lengthOfMonth(), monthlyChart.data.getEntryCount())
        // Today's entry sits at index dayOfMonth − 1 and must hold 40 (30+10) in its first segment
        // and 0 in its second.
        assertEquals(listOf(40f, 0f), monthlyChart.data.getDataSetByIndex(0).getEntryForIndex(LocalDate.now().dayOfMonth - 1).yVals.toList())
    }

    @Test
    fun monthNavigationMovesBackToTheOldestMonthOnRecordAndStopsAtBothEnds() {
        val activity = MainScreen.start(MAIL, PASSWORD)
        val monthly = showMonthly(activity)
        val line = server.data().line(LINE)
        // The oldest month on record in either monthly or daily records. A daily record's first
        // six characters give its yyyyMM. min() throws if the line has no records at all.
        val oldest = (line.monthlyUsage.map { YearMonth.parse(it.targetYM, MONTH) } +
            line.dailyUsage.map { YearMonth.parse(it.targetDt.substring(0, 6), MONTH) }).min()

        // The view starts at the current month, where there is no later month to step to, so the
        // next button is hidden.
        waitFor("current month") { text(monthly, R.id.text_current_month) == display(activity, YearMonth.now()) }
        assertFalse(monthly.requireView().isShown(R.id.layout_action_next_month))

        var shown = YearMonth.now()
        // Steps back one month per click. Before each click it checks that the previous button is
        // visible, then waits for the new month label.
        while (shown.isAfter(oldest)) {
            assertTrue(monthly.requireView().isShown(R.id.layout_action_previous_month))
            monthly.requireView().findViewById<View>(R.id.layout_action_previous_month).performClick()
            shown = shown.minusMonths(1)
            waitFor("month $shown") { text(monthly, R.id.text_current_month) == display(activity, shown) }
        }
        // At the oldest month, previous must be hidden and next must be shown.
        assertFalse(monthly.requireView().isShown(R.id.layout_action_previous_month))
        assertTrue(monthly.requireView().isShown(R.id.layout_action_next_month))

        monthly.requireView().findViewById<View>(R.id.layout_action_next_month).performClick()
        // One step forward must land on the month right after the oldest one.
        waitFor("next month") { text(monthly, R.id.text_current_month) == display(activity, oldest.plusMonths(1)) }
    }

    @Test
    fun musicUsageShowsOnlyWhenTheSecondCouponIsTheUnlimitedOne() {
        // The first coupon is unlimited (100 × 1024 GiB) with 100 MiB used; the second is 1 GiB
        // with 200 MiB used.
        val unlimited = coupon(100L * 1024 * GIB, 100 * MIB)
        val limited = coupon(GIB, 200 * MIB)
        synchronized(server) {
            // Unlimited coupon first: after the summary loads, the music usage text must stay
            // hidden.
            server.data().account(MAIL).lineGroups.single().aplCoupons = mutableListOf(unlimited, limited)
        }
        val activity = MainScreen.start(MAIL, PASSWORD)
        val monthly = showMonthly(activity)
        waitFor("monthly summary") { text(monthly, R.id.text_summary_data_usage).contains("GB") }
        assertFalse(monthly.requireView().isShown(R.id.text_summary_music_usage))

        synchronized(server) {
            // Swapping the order puts the unlimited coupon second. The data is then fetched again
            // on the UI thread, so the tab rebuilds without restarting the activity.
            server.data().account(MAIL).lineGroups.single().aplCoupons = mutableListOf(limited, unlimited)
        }
        activity.runOnUiThread { MainScreen.mainFragment(activity).fetchData() }
        // Both valid coupons' traffic: 300 MiB = 0.29 GB.
        waitFor("music usage") {
            monthly.requireView().isShown(R.id.text_summary_music_usage) &&
                text(monthly, R.id.text_summary_music_usage) == activity.getString(R.string.music_count_free_usage) + ":0.29GB"
        }
    }

    /**
     * Waits for the main fragment's view, selects pager page 1, then returns the graph fragment
     * that MainScreen.tab finds.
     */
    private fun showGraphTab(activity: MainActivity): UsageGraphFragment {
        MainScreen.waitFor("main fragment view") { MainScreen.mainFragment(activity).view != null }
        MainScreen.mainFragment(activity).requireView().findViewById<ViewPager2>(R.id.pager_main).currentItem = 1
        return MainScreen.tab(activity)
    }

    /**
     * Clicks the monthly button, then waits until the monthly fragment has a view and is not
     * hidden.
     */
    private fun showMonthly(activity: MainActivity): MonthlyUsageGraphFragment {
        val graphs = showGraphTab(activity)
        graphs.requireView().findViewById<View>(R.id.button_monthly).performClick()
        val monthly = graphs.childFragmentManager.findFragmentById(R.id.fragment_monthly_usage) as MonthlyUsageGraphFragment
        waitFor("monthly view") { monthly.view != null && !monthly.isHidden }
        return monthly
    }

    /**
     * The remaining capacity is always the capacity minus the traffic. For example, 1 GiB with 200
     * MiB used leaves 824 MiB.
     */
    private fun coupon(capacity: Long, traffic: Long) = StubData.Coupon().apply {
        this.capacity = capacity
        this.remainCapacity = capacity - traffic
        this.traffic = traffic
        // Expires 20 days from today, so it stays current for the whole test.
        this.termValidity = LocalDate.now().plusDays(20).format(DateTimeFormatter.ofPattern("yyyyMMdd"))
    }

    /**
     * The month number is not zero-padded, so a month with monthValue 5 shows as "5", not "05".
     */
    private fun display(activity: MainActivity, month: YearMonth) =
        "${month.year}${activity.getString(R.string.year)}${month.monthValue}${activity.getString(R.string.month)}"

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    /**
     * Today's date minus daysAgo as yyyyMMdd; 0 gives today.
     */
    private fun day(daysAgo: Long) = LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyyMMdd"))

    companion object {
        // Binary units: MIB is 1048576 bytes and GIB is 1073741824 bytes.
        const val MIB = 1024L * 1024L
        const val GIB = 1024L * MIB
        const val MAIL = "daily@example.com"
        const val PASSWORD = "daily-pass-1"
        const val LINE = "07033330001"
        val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM")
    }
}
