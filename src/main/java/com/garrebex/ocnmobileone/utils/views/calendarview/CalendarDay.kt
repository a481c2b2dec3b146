package com.garrebex.ocnmobileone.utils.views.calendarview

import java.time.LocalDate
import java.time.YearMonth

/**
 * Where a day cell stands relative to the month it is drawn in: the days of the previous month
 * that fill the first week, the month's own days, and the days of the next month that fill the
 * last week.
 */
enum class DayPosition {
    IN_DATE,
    THIS_MONTH,
    OUT_DATE,
}

/**
 * One day cell of a month page.
 */
data class CalendarDay(val date: LocalDate, val position: DayPosition)

/**
 * One month page: its weeks, seven days each, starting on the calendar's first day of the week.
 */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year

    /** 1 to 12. */
    val month: Int get() = yearMonth.monthValue
}

/**
 * CONTINUOUS scrolls freely between months; PAGED snaps to one month per page.
 */
enum class CalendarScrollMode {
    CONTINUOUS,
    PAGED,
}
