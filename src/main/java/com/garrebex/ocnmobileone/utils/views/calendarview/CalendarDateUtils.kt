package com.garrebex.ocnmobileone.utils.views.calendarview

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Date helpers of the calendar view.
 */
object CalendarDateUtils {

    /**
     * The seven days of the week, starting on [firstDayOfWeek] (the locale's first day by default:
     * Sunday in Japan).
     */
    fun daysOfWeek(firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek): List<DayOfWeek> {
        val days = DayOfWeek.values()
        val start = firstDayOfWeek.ordinal
        return List(7) { days[(start + it) % 7] }
    }

    fun firstDayOf(month: YearMonth): LocalDate = month.atDay(1)

    fun lastDayOf(month: YearMonth): LocalDate = month.atEndOfMonth()

    /**
     * The month page of [month]: whole weeks from the week holding its first day to the week
     * holding its last day, the days outside the month marked as in- or out-dates.
     */
    fun monthOf(month: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = firstDayOf(month)
        val lead = (first.dayOfWeek.ordinal - firstDayOfWeek.ordinal + 7) % 7
        var day = first.minusDays(lead.toLong())
        val last = lastDayOf(month)
        val weeks = mutableListOf<List<CalendarDay>>()
        while (!day.isAfter(last)) {
            val week = List(7) { i ->
                val date = day.plusDays(i.toLong())
                val position = when {
                    date.isBefore(first) -> DayPosition.IN_DATE
                    date.isAfter(last) -> DayPosition.OUT_DATE
                    else -> DayPosition.THIS_MONTH
                }
                CalendarDay(date, position)
            }
            weeks.add(week)
            day = day.plusDays(7)
        }
        return CalendarMonth(month, weeks)
    }
}
