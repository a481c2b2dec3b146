/*
 * Shows a month calendar inside a bottom sheet, loads data for the month being viewed, and may
 * offer a logout when the stored date differs from today. loadCalendar sets up a calendar window
 * running from 12 months before to 12 months after the current month, attaches the pager listener
 * and both binders, and redraws the calendar whenever calendarData emits. onViewCreated starts the
 * first fetch, runs the date-change check and starts collectors on two PersonalViewModel flows.
 * canGoNext and canGoPrevious are shared state: the pager listener reads and recomputes them, and
 * the return-button collector reads them. The listener updates currentYear and currentMonth only
 * after a fetch has returned.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.personal.PersonalViewModel
import com.garrebex.ocnmobileone.utils.extensions.showConfirmDialog
import com.garrebex.ocnmobileone.utils.extensions.showYesNo
import com.garrebex.ocnmobileone.utils.views.BaseCalendarView
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarBinder
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarDateUtils
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarDay2
import com.garrebex.ocnmobileone.utils.views.calendarview.nextMonth
import com.garrebex.ocnmobileone.utils.views.calendarview.previousMonth
import databinding.FragmentCalendarBinding
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch

class CalendarBottomSheet : BaseBottomSheetFragment() {

    private lateinit var binding: FragmentCalendarBinding
    private val calendarViewModel: CalendarViewModel by viewModels()
    private val personalViewModel: PersonalViewModel by viewModels()
    /**
     * These gate the pager callbacks and the return-button visibility. loadCalendar first sets
     * them for today's month, and each completed page fetch recomputes them for the new month.
     */
    private var canGoNext = false
    private var canGoPrevious = false
    private var pendingFirstDayScroll = false
    private var pendingLastDayScroll = false
    /**
     * Today's year and month until a pager callback's fetch completes. The fetch in
     * onViewCreated passes whatever these hold at that moment.
     */
    private var currentYear = LocalDate.now().year
    private var currentMonth = LocalDate.now().monthValue

    private val trackingViewModel: TrackingViewModel by viewModels()

    override fun getSheetState(): Int {
        return BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun getLayoutId() = R.layout.fragment_calendar
    /**
     * Every other method reaches views through this lateinit binding, so it has to be inflated
     * before they run.
     */
    override fun getFragmentView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentCalendarBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.d("onCreateDialog","Called")
        // The safe cast means a dialog that is not a BottomSheetDialog is returned without a
        // callback.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        return dialog
    }

    override fun setupViews() {
        loadCalendar()
    }

    private fun loadCalendar() {
        val today = LocalDate.now()
        val currentMonth =
            YearMonth.of(today.year, today.monthValue)
        // The flags come from today's month, whatever month the calendar shows later.
        canGoPrevious = calendarViewModel.canGoPrevious(currentMonth)
        canGoNext = calendarViewModel.canGoNext(currentMonth)
        // The range is built from YearMonth.now(), so the window holds 25 months and the week
        // starts on Sunday.
        binding.calendarView.setup(
            YearMonth.now().minusMonths(12),
            YearMonth.now().plusMonths(12),
            DayOfWeek.SUNDAY
        )
        // The listener takes requireContext(), so this call throws if the fragment is not
        // attached.
        binding.calendarView.addPageChangeListener(CalendarPagerListener(requireContext()))
        setAdapter()

        // Every emission redraws all day cells. Tying the observer to viewLifecycleOwner ends it
        // when the view is destroyed.
        calendarViewModel.calendarData.observe(
            viewLifecycleOwner
        ) {
            binding.calendarView.notifyCalendarChanged()
        }
    }

    private fun setAdapter() {
        // The day binder gets the view model and the view lifecycle, and its callback closes the
        // sheet.
        binding.calendarView.dayBinder =
            CalendarMonthWindowBinder(binding.calendarView, calendarViewModel, viewLifecycleOwner) {
                dismiss()
            }
        binding.calendarView.monthHeaderBinder =
            WeekHeaderBinder(calendarViewModel.daysOfWeek(), this)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeButtonEvents() {
        // Both collectors run in the fragment's lifecycleScope, not the view's, so they keep
        // collecting until the fragment itself is destroyed.
        lifecycleScope.launch {
            personalViewModel.isPageNavigationAvailable.collect { navigation ->
                binding.tvLastReturnRight.isVisible = !navigation.prev && canGoPrevious
                binding.tvLastReturnLeft.isVisible = !navigation.next && canGoNext
            }
        }
        lifecycleScope.launch {
            personalViewModel.isPageSwitched.collect { switched ->
                val visibleMonth = binding.calendarView.selectedDay()?.date
                    ?.let { YearMonth.of(it.year, it.monthValue) } ?: return@collect
                var now = (YearMonth.of(
                    CalendarDateUtils.currentDate.year,
                    CalendarDateUtils.currentDate.monthValue
                ))        //current state
                // A next switch counts only while the visible month is earlier than
                // CalendarDateUtils.currentDate's month. A previous switch always counts. For
                // example, with March visible and a current month of May, next scrolls; with May
                // visible, next does nothing and the flags stay set.
                if (switched.next && visibleMonth < now) {
                    // The argument is the java.time.Month of the selected day, without its year.
                    binding.calendarView.scrollToMonthPosition(visibleMonth.month)
                    // Clearing both flags consumes the switch so a repeat emission does not scroll
                    // again.
                    personalViewModel.setNextPage(false)
                    personalViewModel.setPageSwitched(false)
                } else if (switched.previous) {
                    binding.calendarView.scrollToMonthPosition(visibleMonth.month)
                    personalViewModel.setPreviousPage(false)
                    personalViewModel.setPageSwitched(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // This passes the field values, not the local currentMonth declared inside
            // loadCalendar.
            calendarViewModel.fetchCalendarData(
                month = currentMonth,
                year = currentYear
            )
        }
        // When the date has changed since the last visit, ask the user to log out
        lifecycleScope.launch {
            if (personalViewModel.isDateChanged()) {
                // Today's date is saved before any dialog appears, so a second check on the same
                // day returns false whatever the user answers.
                personalViewModel.saveTodayDate()
                // Logout takes two positive answers: the confirm dialog and then the yes/no
                // dialog. The event is logged after the first answer, and the negative handler
                // does nothing.
                childFragmentManager.showConfirmDialog { confirmed ->
                    if (confirmed) {
                        trackingViewModel.logEvent("ログアウト")
                        requireActivity().showYesNo({ _, _ ->
                            try {
                                // If the host is not MainActivity, the cast throws and the catch
                                // ends the attempt without logging out.
                                val mainActivity = (requireActivity() as MainActivity)
                                mainActivity.logout()
                            } catch (e: Exception) {

                            }
                        }, { _, _ -> })
                    }
                }
            }
        }
        observeButtonEvents()
        binding.imgBottomSheetClose.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Being an inner class lets it read and write the sheet's flags, fields and binding from
     * BaseCalendarView's month callbacks.
     */
    private inner class CalendarPagerListener(context: Context) : BaseCalendarView(context) {

        override fun onMonthNext() {
            // The target month comes from the selected day, not from currentMonth. With no
            // selected day the swipe does nothing.
            if (canGoNext) {
                binding.calendarView.selectedDay()?.apply {
                    lifecycleScope.launch {
                        // fetchCalendarData suspends, and the fields change only after it returns.
                        // Until then the canGo flags still describe the old month; for example, a
                        // selected day in June fetches July and then sets currentMonth to 7.
                        calendarViewModel.fetchCalendarData(
                            month = nextMonth(date).monthValue,
                            year = nextMonth(date).year
                        )
                        // Year and month are taken from the same nextMonth result, so a change of
                        // year reaches currentYear as well.
                        currentYear = nextMonth(date).year
                        currentMonth = nextMonth(date).monthValue
                        canGoPrevious = calendarViewModel.canGoPrevious(YearMonth.of(currentYear, currentMonth))
                        canGoNext = calendarViewModel.canGoNext(YearMonth.of(currentYear, currentMonth))
                    }
                    // These flags are set straight away, before the launched fetch has finished.
                    pendingFirstDayScroll = false
                    pendingLastDayScroll = true
                }
            }
        }

        override fun onMonthPrevious() {
            // This mirrors onMonthNext for the earlier month and sets the opposite pending flag.
            if (canGoPrevious) {
                binding.calendarView.selectedDay()?.apply {
                    lifecycleScope.launch {
                        calendarViewModel.fetchCalendarData(
                            month = previousMonth(date).monthValue,
                            year = previousMonth(date).year
                        )
                        currentYear = previousMonth(date).year
                        currentMonth = previousMonth(date).monthValue
                        canGoPrevious = calendarViewModel.canGoPrevious(YearMonth.of(currentYear, currentMonth))
                        canGoNext = calendarViewModel.canGoNext(YearMonth.of(currentYear, currentMonth))
                    }
                    pendingFirstDayScroll = true
                    pendingLastDayScroll = false
                }
            }
        }

    }

    /**
     * Fills each month header's legend with day-of-week names in the order the view model gives.
     */
    private inner class WeekHeaderBinder(
        private val weeks: Array<DayOfWeek>,
        private val sheet: CalendarBottomSheet
    ) : CalendarBinder<LegendContainer> {
        override fun createContainer(view: View) = LegendContainer(view)

        override fun bindContainer(container: LegendContainer, month: CalendarDay2) {
            // The tag marks a legend as filled: once it holds a month's date, later binds of the
            // same container skip relabeling.
            if (container.legendLayout.tag == null) {
                container.legendLayout.tag = month.date
                container.legendLayout.children
                    .map { it }
                    .forEachIndexed { index, view ->
                        // Week labels sit at every other child position
                        if (view is TextView) {
                            // Child index 0 shows weeks[0], index 2 shows weeks[1], and index 6
                            // shows weeks[3]. The short Japanese name comes from Locale.JAPAN.
                            view.text =
                                weeks[index / 2].getDisplayName(TextStyle.SHORT, Locale.JAPAN)
                            // The colour is resolved through the sheet's requireContext(), so
                            // binding throws if the fragment is detached.
                            view.setTextColor(
                                ContextCompat.getColor(
                                    sheet.requireContext(),
                                    R.color.dusty_gray
                                )
                            )
                        }
                    }
                month.date
            }
        }
    }
}
