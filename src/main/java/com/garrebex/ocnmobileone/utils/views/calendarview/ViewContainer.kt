package com.garrebex.ocnmobileone.utils.views.calendarview

import android.view.View

/**
 * Holds the views of one day cell or month header, made once by a binder's create and reused by
 * its bind.
 */
open class ViewContainer(val view: View)

/**
 * Makes and fills the day cells of a [CalendarView].
 */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T

    fun bind(container: T, data: CalendarDay)
}

/**
 * Makes and fills the header (or footer) of each month page of a [CalendarView].
 */
interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T

    fun bind(container: T, data: CalendarMonth)
}
