package com.garrebex.ocnmobileone.ui.dpoint

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarMonth
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarView
import com.garrebex.ocnmobileone.utils.views.calendarview.MonthHeaderFooterBinder
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.abs

/**
 * The title of the point calendar sheet for [month] (1 to 12), such as "7月の訪問ポイント".
 */
fun formatStatus(context: Context, month: Int): String =
    context.getString(R.string.visit_point_month_title, month)

/**
 * The week header of each month page of the point calendar sheet: short Japanese day names in the
 * order of [weeks], in grey. The labels are made once per header and kept when it is reused.
 */
class WeekHeaderBinder(
    private val weeks: List<DayOfWeek>,
    private val sheet: CalendarBottomSheet
) : MonthHeaderFooterBinder<CalendarBottomSheet.LegendContainer> {

    override fun create(view: View) = CalendarBottomSheet.LegendContainer(view)

    override fun bind(container: CalendarBottomSheet.LegendContainer, data: CalendarMonth) {
        val layout = container.legendLayout
        if (layout.tag != null) return
        layout.tag = data.yearMonth
        if (layout.childCount == 0) {
            weeks.forEach { _ ->
                layout.addView(
                    TextView(layout.context).apply { gravity = Gravity.CENTER },
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                )
            }
        }
        layout.children.filterIsInstance<TextView>().forEachIndexed { index, label ->
            label.text = weeks[index % weeks.size].getDisplayName(TextStyle.SHORT, Locale.JAPAN)
            label.setTextColor(ContextCompat.getColor(sheet.requireContext(), R.color.dusty_gray))
        }
    }
}

/**
 * The touch overlay of the point calendar sheet: taps and vertical moves pass on to the calendar
 * below, while a horizontal swipe turns the page to the next month (to the left) or the previous
 * month (to the right) and then presses that month's arrow, which reads its points. A swipe
 * towards a month whose arrow is hidden does nothing.
 */
class CalendarPagerListener(
    private val sheet: CalendarBottomSheet,
    context: Context
) : View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var swiping = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val calendar = sheet.view?.findViewById<CalendarView>(R.id.CVVisitPoint) ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                swiping = false
            }

            MotionEvent.ACTION_MOVE -> if (!swiping) {
                val dx = event.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
                    // The calendar gets a cancel, so the day under the finger is not tapped.
                    swiping = true
                    forward(view, calendar, event, MotionEvent.ACTION_CANCEL)
                }
            }

            MotionEvent.ACTION_UP -> if (swiping) {
                swiping = false
                turnPage(calendar, if (event.x < downX) 1L else -1L)
                return true
            }
        }
        if (!swiping) {
            forward(view, calendar, event, event.actionMasked)
        }
        return true
    }

    private fun forward(overlay: View, calendar: View, event: MotionEvent, action: Int) {
        val copy = MotionEvent.obtain(event)
        copy.action = action
        copy.offsetLocation((overlay.left - calendar.left).toFloat(), (overlay.top - calendar.top).toFloat())
        calendar.dispatchTouchEvent(copy)
        copy.recycle()
    }

    private fun turnPage(calendar: CalendarView, step: Long) {
        val arrow = sheet.view?.findViewById<View>(if (step > 0) R.id.ivNext else R.id.ivPrevious) ?: return
        if (arrow.visibility != View.VISIBLE) return
        val month = calendar.visibleMonth?.yearMonth ?: return
        calendar.doOnNextLayout { arrow.performClick() }
        calendar.scrollToMonth(month.plusMonths(step))
    }
}
