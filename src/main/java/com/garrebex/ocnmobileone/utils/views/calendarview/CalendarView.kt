package com.garrebex.ocnmobileone.utils.views.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.garrebex.ocnmobileone.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * Month calendar: a list of month pages (see [CalendarAdapter]) laid out by
 * [CalendarLayoutManager]. The day cell and month header layouts come from the cv_dayViewResource
 * and cv_monthHeaderResource attributes, and [dayBinder] and [monthHeaderBinder] fill them.
 * Nothing shows until [setup] gives the month range.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayViewResource: Int = 0
        private set
    var monthHeaderResource: Int = 0
        private set
    var orientation: Int = LinearLayoutManager.HORIZONTAL
        private set
    var scrollMode: CalendarScrollMode = CalendarScrollMode.PAGED
        private set
    var monthMarginTop: Int = 0
        private set
    var monthMarginStart: Int = 0
        private set

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    /** Called with the first visible month each time a scroll settles on another month. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private val selectedDates = LinkedHashSet<LocalDate>()
    private var snapHelper: PagerSnapHelper? = null

    private val scrollListener = object : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == SCROLL_STATE_IDLE) {
                calendarAdapter?.notifyScrolled()
            }
        }
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0)
            dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
            monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
            orientation = a.getInt(R.styleable.CalendarView_cv_orientation, LinearLayoutManager.HORIZONTAL)
            scrollMode = CalendarScrollMode.values()[a.getInt(R.styleable.CalendarView_cv_scrollMode, CalendarScrollMode.PAGED.ordinal)]
            monthMarginTop = a.getDimensionPixelSize(R.styleable.CalendarView_cv_monthMarginTop, 0)
            monthMarginStart = a.getDimensionPixelSize(R.styleable.CalendarView_cv_monthMarginStart, 0)
            a.recycle()
        }
        itemAnimator = null
        setHasFixedSize(true)
    }

    private val calendarAdapter: CalendarAdapter? get() = adapter as? CalendarAdapter

    private val calendarLayoutManager: CalendarLayoutManager? get() = layoutManager as? CalendarLayoutManager

    fun isVertical(): Boolean = orientation == LinearLayoutManager.VERTICAL

    /**
     * Shows the months from [startMonth] to [endMonth], weeks starting on [firstDayOfWeek].
     */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        require(!endMonth.isBefore(startMonth)) { "endMonth $endMonth is before startMonth $startMonth" }
        removeOnScrollListener(scrollListener)
        addOnScrollListener(scrollListener)
        layoutManager = CalendarLayoutManager(this, orientation)
        snapHelper?.attachToRecyclerView(null)
        if (scrollMode == CalendarScrollMode.PAGED) {
            snapHelper = PagerSnapHelper().also { it.attachToRecyclerView(this) }
        }
        adapter = CalendarAdapter(this, startMonth, endMonth, firstDayOfWeek)
    }

    fun scrollToMonth(month: YearMonth) {
        calendarLayoutManager?.scrollToMonth(month)
    }

    fun smoothScrollToMonth(month: YearMonth) {
        calendarLayoutManager?.smoothScrollToMonth(month)
    }

    /** Scrolls to the month holding [date]. */
    fun scrollToDate(date: LocalDate) {
        calendarLayoutManager?.scrollToDay(CalendarDay(date, DayPosition.THIS_MONTH))
    }

    fun smoothScrollToDate(date: LocalDate) {
        calendarLayoutManager?.smoothScrollToDay(CalendarDay(date, DayPosition.THIS_MONTH))
    }

    /** The first month page in view, or null before [setup]. */
    val visibleMonth: CalendarMonth? get() = calendarAdapter?.findFirstVisibleMonth()

    /** Selects [date], or unselects it when it was selected, and rebinds its cells. */
    fun selectDate(date: LocalDate) {
        if (!selectedDates.remove(date)) {
            selectedDates.add(date)
        }
        notifyDateChanged(date)
    }

    fun isSelected(date: LocalDate): Boolean = date in selectedDates

    /** Unselects every selected date and rebinds their cells. */
    fun clearSelection() {
        val dates = selectedDates.toList()
        selectedDates.clear()
        dates.forEach { notifyDateChanged(it) }
    }

    /** Rebinds the cells of [date] in every page that shows it. */
    fun notifyDateChanged(date: LocalDate) {
        val adapter = calendarAdapter ?: return
        DayPosition.values().forEach { adapter.reloadDay(CalendarDay(date, it)) }
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }
}
