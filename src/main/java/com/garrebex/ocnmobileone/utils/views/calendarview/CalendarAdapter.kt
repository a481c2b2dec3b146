/*
 * Builds and binds the month pages of a RecyclerView calendar, where list position n is the month
 * n months after startMonth. Pages are computed lazily by getItem and kept in a position-keyed
 * cache that reloadDay scans to find pages to refresh. onCreateViewHolder builds a fixed grid of a
 * header and six rows of seven day views, and CalendarViewHolder fills it. Day refreshes arrive as
 * CalendarDay payloads and rebind single cells. notifyScrolled reports a newly settled month only
 * when it differs from the last one reported.
 */
package com.garrebex.ocnmobileone.utils.views.calendarview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.ChronoUnit

/**
 * The month pages of a [CalendarView], from startMonth to endMonth. Each page is built from the
 * calendar's day and header layouts; after each scroll the first fully visible page is reported to
 * the calendar's monthScrollListener when it changed.
 */
class CalendarAdapter(
    private val calView: CalendarView,
    private val startMonth: YearMonth,
    endMonth: YearMonth,
    private val firstDayOfWeek: DayOfWeek,
) : RecyclerView.Adapter<CalendarViewHolder>() {

    /**
     * Both ends count, so January to March of one year gives between = 2, plus 1 = 3 pages.
     * CalendarView.setup rejects an endMonth before startMonth, so there is always at least one
     * page.
     */
    private val monthCount = ChronoUnit.MONTHS.between(startMonth, endMonth).toInt() + 1
    /**
     * Filled only by getItem and never cleared. Every bound page has passed through getItem, so
     * this cache covers every page that has been shown.
     */
    private val months = HashMap<Int, CalendarMonth>()
    /**
     * The month last passed to monthScrollListener. It is null until the first report, so the
     * first settled scroll always reports.
     */
    private var visibleMonth: CalendarMonth? = null

    override fun getItemCount(): Int = monthCount

    /**
     * Computes a page on first request and reuses it afterwards. For example, position 2 with
     * startMonth 2024-01 builds the page of 2024-03.
     */
    fun getItem(position: Int): CalendarMonth =
        months.getOrPut(position) {
            CalendarDateUtils.monthOf(startMonth.plusMonths(position.toLong()), firstDayOfWeek)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // In vertical mode each page fills the width. Otherwise it takes the parent's current
        // width so one page fills the viewport, falling back to MATCH_PARENT while the parent is
        // not yet laid out and its width is 0.
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.MarginLayoutParams(
                if (calView.isVertical()) ViewGroup.LayoutParams.MATCH_PARENT else parent.width.takeIf { it > 0 }
                    ?: ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                topMargin = calView.monthMarginTop
                marginStart = calView.monthMarginStart
            }
        }
        // Inflated only for a non-zero resource id, then added first so it sits above the week
        // rows.
        val header = calView.monthHeaderResource.takeIf { it != 0 }?.let {
            inflater.inflate(it, root, false).also { view -> root.addView(view) }
        }
        // monthOf yields at most six weeks: at most 6 lead days plus 31 days is 37 cells. Rows
        // beyond a month's weeks are set GONE by the holder when it binds.
        val rows = List(6) {
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            List(7) {
                // Without a day layout, a blank View keeps the row at seven columns.
                val day: View = if (calView.dayViewResource != 0) {
                    inflater.inflate(calView.dayViewResource, row, false)
                } else {
                    View(context)
                }
                // Width 0 with weight 1 splits the row evenly into seven. The height comes from
                // the inflated layout's own params when it has them.
                row.addView(day, LinearLayout.LayoutParams(0, day.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                day
            }
        }
        return CalendarViewHolder(root, header, rows, calView)
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        holder.bindMonth(getItem(position))
    }

    /**
     * Payloads are the CalendarDay objects posted by reloadDay through notifyItemChanged, and each
     * one rebinds only its own cell. An empty list means a full rebind, which super routes to the
     * two-argument overload.
     */
    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach { holder.rebindDay(it as CalendarDay) }
        }
    }

    /**
     * For example, with startMonth 2024-01, month 2024-03 gives 2. Months outside the adapter's
     * range give -1.
     */
    fun getMonthPosition(month: YearMonth): Int {
        val position = ChronoUnit.MONTHS.between(startMonth, month).toInt()
        return if (position in 0 until monthCount) position else -1
    }

    /** The page holding [day] as one of its own days, or -1. */
    fun getDayPosition(day: CalendarDay): Int {
        // An in-date is drawn on the page after its own month, and an out-date on the page before.
        // With Monday-first weeks, 2024-02-26 as IN_DATE maps to February plus 1, which is the
        // March page.
        val month = when (day.position) {
            DayPosition.IN_DATE -> YearMonth.from(day.date).plusMonths(1)
            DayPosition.THIS_MONTH -> YearMonth.from(day.date)
            DayPosition.OUT_DATE -> YearMonth.from(day.date).minusMonths(1)
        }
        return getMonthPosition(month)
    }

    /** Rebinds every cell showing [day] on the pages built so far. */
    fun reloadDay(day: CalendarDay) {
        // Containment uses data-class equality, so both date and position must match. For this
        // reason CalendarView.notifyDateChanged calls this once per DayPosition.
        months.forEach { (position, month) ->
            if (month.weekDays.any { week -> day in week }) {
                notifyItemChanged(position, day)
            }
        }
    }

    /**
     * Prefers the first page fully in view and falls back to the first page partly in view, for
     * example when a page is taller than the viewport. Returns null when the layout manager is not
     * a LinearLayoutManager or nothing is laid out.
     */
    fun findFirstVisibleMonth(): CalendarMonth? {
        val layoutManager = calView.layoutManager as? LinearLayoutManager ?: return null
        var position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition()
        }
        return if (position == RecyclerView.NO_POSITION) null else getItem(position)
    }

    /**
     * Called by CalendarView's scroll listener when scrolling goes idle. Settling again on an
     * equal month does not fire the listener.
     */
    fun notifyScrolled() {
        val month = findFirstVisibleMonth() ?: return
        if (month != visibleMonth) {
            visibleMonth = month
            calView.monthScrollListener?.invoke(month)
        }
    }
}
