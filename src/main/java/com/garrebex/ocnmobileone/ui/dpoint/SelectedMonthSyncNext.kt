package com.garrebex.ocnmobileone.ui.dpoint

import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarDateUtils
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarDay2

// Loads the calendar data for the shifted month, then stores it as the sheet's current year and month.
internal suspend fun SelectedMonthSyncNext(sheet: CalendarBottomSheet, day: CalendarDay2) {
    // Suspends until the fetch returns; the sheet's year and month change only afterwards, and
    // stay unchanged if the fetch throws.
    sheet.getCalendarViewModel().fetchCalendarData(
        month = CalendarDateUtils.nextMonth(day.yearMonth()).monthValue,
        year = CalendarDateUtils.nextMonth(day.yearMonth()).year
    )
    sheet.currentYear = CalendarDateUtils.nextMonth(day.yearMonth()).year
    sheet.currentMonth = CalendarDateUtils.nextMonth(day.yearMonth()).monthValue
}
