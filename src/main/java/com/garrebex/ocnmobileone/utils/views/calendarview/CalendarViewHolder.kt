package com.garrebex.ocnmobileone.utils.views.calendarview

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * One month page: the header view (when the calendar has one) and six week rows of seven day
 * views. Each day view is tagged with its date's hash code, which the layout manager uses to find
 * a day inside the page.
 */
class CalendarViewHolder(
    root: LinearLayout,
    private val headerView: View?,
    private val weekRows: List<List<View>>,
    private val calView: CalendarView,
) : RecyclerView.ViewHolder(root) {

    private var headerContainer: ViewContainer? = null
    private val dayContainers = HashMap<View, ViewContainer>()
    var month: CalendarMonth? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun bindMonth(month: CalendarMonth) {
        this.month = month
        val header = headerView
        val headerBinder = calView.monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
        if (header != null && headerBinder != null) {
            val container = headerContainer ?: headerBinder.create(header).also { headerContainer = it }
            headerBinder.bind(container, month)
        }
        val dayBinder = calView.dayBinder as DayBinder<ViewContainer>?
        weekRows.forEachIndexed { row, views ->
            val week = month.weekDays.getOrNull(row)
            (views.firstOrNull()?.parent as? View)?.visibility = if (week == null) View.GONE else View.VISIBLE
            views.forEachIndexed { column, dayView ->
                val day = week?.getOrNull(column) ?: return@forEachIndexed
                dayView.tag = day.date.hashCode()
                if (dayBinder != null) {
                    val container = dayContainers.getOrPut(dayView) { dayBinder.create(dayView) }
                    dayBinder.bind(container, day)
                }
            }
        }
    }

    /** Rebinds the cell of [day] when it is on this page; true when it was. */
    @Suppress("UNCHECKED_CAST")
    fun rebindDay(day: CalendarDay): Boolean {
        val current = month ?: return false
        val dayBinder = calView.dayBinder as DayBinder<ViewContainer>? ?: return false
        current.weekDays.forEachIndexed { row, week ->
            val column = week.indexOf(day)
            if (column != -1) {
                val dayView = weekRows[row][column]
                val container = dayContainers.getOrPut(dayView) { dayBinder.create(dayView) }
                dayBinder.bind(container, day)
                return true
            }
        }
        return false
    }
}
