/*
 * Scrolls a CalendarView's month list to a month or a single day, either by jumping or smoothly.
 * Positions come from the view's CalendarAdapter, where -1 means the target is absent, and every
 * method then returns without scrolling. Month scrolls align the month's start. Outside PAGED
 * mode, day scrolls also shift by the day's offset within its month view. After a jump,
 * notifyScrolled is posted to the view rather than called directly.
 */
package com.garrebex.ocnmobileone.utils.views.calendarview

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import java.time.YearMonth

class CalendarLayoutManager(
    private val calView: CalendarView,
    orientation: Int,
) : LinearLayoutManager(
    calView.context,
    orientation,
    false,
) {

    private val managerContext: Context get() = calView.context

    fun scrollToDay(day: CalendarDay) {
        val pos = calendarAdapter.getDayPosition(day)
        if (pos == -1) return
        scrollToPositionWithOffset(pos, 0)
        // The day's view can only be measured once the jump is laid out, so the offset step is
        // posted; in paged mode the list stays aligned to the month.
        if (calView.scrollMode == CalendarScrollMode.PAGED) {
            calView.post { calendarAdapter.notifyScrolled() }
        } else {
            calView.post { scrollToDayWithOffset(pos, day) }
        }
    }

    fun scrollToMonth(month: YearMonth) {
        val pos = calendarAdapter.getMonthPosition(month)
        if (pos == -1) return
        scrollToPositionWithOffset(pos, 0)
        calView.post { calendarAdapter.notifyScrolled() }
    }

    fun smoothScrollToDay(day: CalendarDay) {
        val pos = calendarAdapter.getDayPosition(day)
        if (pos == -1) return
        startSmoothScroll(
            CalendarSmoothScroller(
                pos,
                if (calView.scrollMode == CalendarScrollMode.PAGED) null else day,
            ),
        )
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val pos = calendarAdapter.getMonthPosition(month)
        if (pos == -1) return
        startSmoothScroll(CalendarSmoothScroller(pos, null))
    }

    inner class CalendarSmoothScroller(
        position: Int,
        val day: CalendarDay?,
    ) : LinearSmoothScroller(managerContext) {

        init {
            targetPosition = position
        }

        /**
         * The -1 snap preference aligns the item's start with the list's start, and subtracting
         * the offset scrolls that much further, so a day 120 px into its month ends at the edge.
         */
        override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
            val dx = super.calculateDxToMakeVisible(view, snapPreference)
            val day = day ?: return dx
            return dx - computeDayOffsetFor(day, view)
        }

        override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
            val dy = super.calculateDyToMakeVisible(view, snapPreference)
            val day = day ?: return dy
            return dy - computeDayOffsetFor(day, view)
        }

        override fun getVerticalSnapPreference(): Int = -1

        override fun getHorizontalSnapPreference(): Int = -1
    }

    private fun computeDayOffsetFor(
        day: CalendarDay,
        view: View,
    ): Int {
        // Views are looked up by the date's hashCode as tag; with no match the offset is 0 and the
        // month start is used.
        val dayView =
            view.findViewWithTag<View>(day.date.hashCode()) ?: return 0
        val rect = Rect()
        dayView.getDrawingRect(rect)
        (view as ViewGroup).offsetDescendantRectToMyCoords(dayView, rect)
        // The offset is the day's top or left inside the month view plus the month margin on that
        // axis.
        return if (calView.isVertical()) {
            rect.top + calView.monthMarginTop
        } else {
            rect.left + calView.monthMarginStart
        }
    }

    private fun scrollToDayWithOffset(
        position: Int,
        day: CalendarDay,
    ) {
        val dayView = (calView.findViewHolderForAdapterPosition(position) as? CalendarViewHolder)?.itemView
            ?: return
        val dayOffset = computeDayOffsetFor(day, dayView)
        // A negative offset puts the month start dayOffset pixels before the edge, which leaves
        // the day itself at the edge.
        scrollToPositionWithOffset(position, -dayOffset)
        calView.post { calendarAdapter.notifyScrolled() }
    }

    private val calendarAdapter get() = calView.adapter as CalendarAdapter
}
