/*
 * Shows a bottom sheet with a month calendar of visit points and lets the user step one month
 * forward or back. The arrows ask personalViewModel for a month and set pending scroll flags. Each
 * response that reaches updateVisitPoint is stored in pointInfo and updates the title, the point
 * total and the arrows. The day binder reads pointInfo whenever a cell binds, and uses cpInfoList
 * (loaded from remote config in onViewCreated) to pick each day's flag image. On dismiss it asks
 * the PersonalFragment to fetch node data.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.CpPrizeRange
import com.garrebex.ocnmobileone.data.source.remote.api.response.CalendarResponse
import com.garrebex.ocnmobileone.di.GlideUtils
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.BaseActivity
import com.garrebex.ocnmobileone.ui.personal.CalendarUiState
import com.garrebex.ocnmobileone.ui.personal.PersonalFragment
import com.garrebex.ocnmobileone.ui.personal.PersonalViewModel
import com.garrebex.ocnmobileone.utils.extensions.hideLoading
import com.garrebex.ocnmobileone.utils.extensions.setOnSafeClickListener
import com.garrebex.ocnmobileone.utils.extensions.showMessageDialog
import com.garrebex.ocnmobileone.utils.extensions.showDialog
import com.garrebex.ocnmobileone.utils.extensions.showLoading
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarDateUtils
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarDay
import com.garrebex.ocnmobileone.utils.views.calendarview.DayBinder
import com.garrebex.ocnmobileone.utils.views.calendarview.DayPosition
import com.garrebex.ocnmobileone.utils.views.calendarview.ViewContainer
import com.garrebex.ocnmobileone.utils.views.calendarview.findErrorMsgConfig
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.CalendarDayBinding
import com.garrebex.ocnmobileone.databinding.LegendBinding
import com.garrebex.ocnmobileone.databinding.PointCalendarBottomSheetBinding
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.YearMonth
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class CalendarBottomSheet : Hilt_CalendarBottomSheet() {

    /**
     * Scoped to this fragment. The personalViewModel below is scoped to the activity, so its state
     * outlives the sheet.
     */
    private val calendarViewModel by viewModels<CalendarViewModel>()

    /**
     * Captured once when the fragment is built. Each bound cell's date is compared with it to get
     * the highlighted "today" style.
     */
    private val today = LocalDate.now()
    /**
     * Holds only THIS_MONTH dates, set from DayContainer clicks. The month scroll listener sets it
     * back to null.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Assigned from every non-null response before its code is checked, so error responses are
     * stored too. The day binder hides every flag while it is null.
     */
    private var pointInfo: CalendarResponse? = null
    /**
     * Filled in onViewCreated from the "vp_cpinfo" remote config JSON. If parsing throws, it
     * becomes an empty list. It is passed to resolveBackgroundKey for each flagged day.
     */
    private var cpInfoList: List<CpPrizeRange> = ArrayList()


    private var canGoNext: Boolean = false // Flag to determine if the next button should be shown
    /**
     * Like canGoNext, this is changed only by a SUCCESS_CODE response, where a null hasPrevious
     * counts as false.
     */
    private var canGoPrevious: Boolean = false

    // Current year and month
    private var currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH is zero-based, so adding one gives 1..12 (January: 0 becomes 1). This value
     * and currentYear are what fetchCalendarData receives.
     */
    private var currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * The next arrow sets only the last-day flag and the previous arrow sets only the first-day
     * flag. updateVisitPoint reads them on success but does not reset them, so they keep their
     * value until the other arrow is pressed.
     */
    private var pendingFirstDayScroll = false
    private var pendingLastDayScroll = false

    private val personalViewModel: PersonalViewModel by activityViewModels()

    private val trackingViewModel: TrackingViewModel by viewModels()

    private lateinit var binding: PointCalendarBottomSheetBinding

    /**
     * Assigned in onCreateView and used in onStart, which runs after the view is created.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Returns null at the first missing step: no application instance, no errorMsgConfigs list, or
     * no config matching key.
     */
    private fun findErrorText(key: String): String? {
        val application = OcnMobileOneApplication.getInstance() ?: return null

        val errorList = application.errorMsgConfigs ?: return null
        val config = findErrorMsgConfig(errorList, key) ?: return null

        return config.text
    }

    /**
     * Codes "101" and "102" map to the id/pw text, "800" maps to the maintenance text, and any
     * other code maps to the generic text. A missing text becomes empty. Example: text T,
     * requestName "cal", code "102" gives "T(cal_102)".
     */
    private fun buildErrorMessage(state: CalendarUiState): String {
        var errorMsg = when (state.response?.code) {
            "101", "102" -> findErrorText("error_vp_idpw")

            "800" -> findErrorText("error_vp_maintenance")

            else -> findErrorText("error_vp")
        }.orEmpty()
        return String.format("$errorMsg(%s)", "${state.requestName}_${state.response?.code}")
    }

    /**
     * A null response does nothing, so loading states passing through here leave the UI alone.
     * SUCCESS_CODE redraws the header and the arrows. MAINTENANCE_CODE either re-fetches or shows
     * a dialog. Any other code shows a dialog.
     */
    private fun updateVisitPoint(
        state: CalendarUiState
    ) {
        state.response?.run {
            pointInfo = this
            when (code) {
                SUCCESS_CODE -> {
                    personalViewModel.setRefreshing(false)
                    // The selection is cleared before a possible scroll. The scroll targets the
                    // first or last day of the month currently visible, not of the month that was
                    // requested.
                    binding.CVVisitPoint.clearSelection()
                    binding.CVVisitPoint.visibleMonth?.apply {
                        if (pendingFirstDayScroll) {
                            binding.CVVisitPoint.scrollToDate(CalendarDateUtils.firstDayOf(yearMonth))
                        }
                        if (pendingLastDayScroll) {
                            binding.CVVisitPoint.scrollToDate(CalendarDateUtils.lastDayOf(yearMonth))
                        }
                    }

                    // Example: state.month 3 gives tvMonth "3" followed by the R.string.month
                    // text.
                    binding.tvTitle.text = formatStatus(requireContext(), state.month)
                    binding.tvVisitPoint.text = points.toString()

                    canGoNext = hasNext == true
                    // INVISIBLE rather than GONE keeps the arrow's space, so the header layout
                    // does not shift.
                    binding.ivNext.visibility = if (canGoNext) View.VISIBLE else View.INVISIBLE

                    canGoPrevious = hasPrevious == true
                    binding.ivPrevious.visibility = if (canGoPrevious) View.VISIBLE else View.INVISIBLE

                    binding.tvMonth.text =  "${state.month}${getString(R.string.month)}"
                }

                MAINTENANCE_CODE -> {
                    // If personalViewModel is not ready, the status is fetched again. That result
                    // comes back through the vpState observer in onCreateView instead of showing
                    // an error.
                    if (!personalViewModel.isReady) {
                        calendarViewModel.fetchVpStatus()
                        personalViewModel.setRefreshing(true)
                    } else {
                        // requireActivity throws when the fragment is detached, so the dialog is
                        // shown only while it is added.
                        if (isAdded) {
                            personalViewModel.setRefreshing(false)
                            requireActivity().showMessageDialog(message = buildErrorMessage(state = state))
                        }
                    }
                }

                else -> if (isAdded) {
                        personalViewModel.setRefreshing(false)
                        requireActivity().showMessageDialog(message = buildErrorMessage(state = state))
                    }
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun configureBottomSheet() {
        // The cast requires the sheet's dialog to be a BottomSheetDialog. skipCollapsed makes the
        // sheet leave the expanded state without stopping at collapsed.
        val dialog = dialog as BottomSheetDialog

        val listener = dialog.behavior
        listener.skipCollapsed = true
        listener.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment machinery.
        binding = PointCalendarBottomSheetBinding.inflate(inflater, container, false)
        // For a dialog fragment the dialog is already created before onCreateView, so the dialog
        // can be read here.
        val bottomSheetDialog = dialog as BottomSheetDialog
        @Suppress("UNCHECKED_CAST")
        val sheetBehavior = bottomSheetDialog.behavior as BottomSheetBehavior<View>
        bottomSheetBehavior = sheetBehavior
        // Both callbacks are empty, so adding this one changes no behaviour.
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            }
        )

        binding.ivClose.setOnClickListener { onCloseClicked(it) }

        // The first element gives the week start for setup, and the same list feeds the month
        // header binder.
        val daysOfWeek = CalendarDateUtils.daysOfWeek()
        // This local shadows the currentMonth field, which is why the coroutine below reaches the
        // field through this@CalendarBottomSheet.
        val currentMonth = YearMonth.now()

        // Setup the calendar
        binding.CVVisitPoint.setup(
            currentMonth.minusMonths(MINUS_MONTH),
            currentMonth.plusMonths(PLUS_MONTH),
            daysOfWeek.first()
        )

        // Setup allows MINUS_MONTH months back and PLUS_MONTH months ahead, so 101 months in all.
        // The calendar opens on the current month.
        binding.CVVisitPoint.scrollToMonth(currentMonth)

        // Day binder for displaying day views
        binding.CVVisitPoint.dayBinder = object : DayBinder<DayContainer> {
            override fun create(view: View): DayContainer = DayContainer(view, binding)
            // targetDate is yyyyMMdd with zero-padded month and day. For example, 7 March 2024
            // gives "20240307".
            override fun bind(container: DayContainer, data: CalendarDay) {
                container.day = data
                val textView = container.dayBinding.tvDayText
                textView.text = data.date.dayOfMonth.toString()
                val flagView = container.dayBinding.ivIcon
                val format = data
                    .date.dayOfMonth
                    .let { if (it > 9) it.toString() else "0$it" }
                val month = data
                    .date.monthValue
                    .let { if (it > 9) it.toString() else "0$it" }
                val targetDate = data.date.year.toString() + month + format

                // Only days of the displayed month get bold styling and flags. Leading and
                // trailing days are grey, normal weight and have no flag.
                if (data.position == DayPosition.THIS_MONTH) {
                    if (today == data.date) {
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        textView.setBackgroundResource(R.drawable.bg_viking_radius_2)
                        textView.setTypeface(textView.typeface, Typeface.BOLD)
                    } else {
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                        textView.setBackgroundResource(R.color.white)
                        textView.setTypeface(textView.typeface, Typeface.BOLD)
                    }

                    if (pointInfo != null) {
                        pointInfo?.run {
                            if (statusByDay != null) {
                                // statusByDay is keyed by the unpadded day number ("7", not "07").
                                // A day with no entry, or with status 0, hides the flag.
                                val monthStatus =  statusByDay!![data.date.dayOfMonth.toString()]
                                Timber.d("ABC===>${data.date.dayOfMonth}")

                                if (monthStatus != null) {
                                    monthStatus.status
                                    if (monthStatus.status == 0) {
                                        flagView.visibility = View.GONE
                                    } else {
                                        flagView.visibility = View.VISIBLE
                                        // The image source is the remote config string stored
                                        // under the key that resolveBackgroundKey builds from
                                        // targetDate, cpInfoList and the prize name.
                                        GlideUtils().loadImage(
                                            requireContext(),
                                            FirebaseRemoteConfig.getInstance().getString(
                                                calendarViewModel.resolveBackgroundKey(
                                                    targetDate,
                                                    cpInfoList,
                                                    monthStatus.prizeInfo?.name
                                                )
                                            ),
                                            flagView
                                        )
                                    }
                                } else {
                                    flagView.visibility = View.GONE
                                }
                            } else {
                                flagView.visibility = View.GONE
                            }
                        }
                    } else {
                        flagView.visibility = View.GONE
                    }
                } else {
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.dusty_gray))
                    textView.setBackgroundResource(R.color.white)
                    textView.setTypeface(textView.typeface, Typeface.NORMAL)
                    flagView.visibility = View.GONE
                }
            }
        }

        // The header binder gets the same weekday order used in setup.
        binding.CVVisitPoint.monthHeaderBinder = WeekHeaderBinder(daysOfWeek, this)

        // On each month scroll, selectedDate is cleared before selectDate is called with the old
        // date, so the old cell is told about the change with no date held as selected.
        binding.CVVisitPoint.monthScrollListener = {
            // 이전 선택 상태 초기화
            val date = selectedDate
            if (date != null) {
                selectedDate = null
                binding.CVVisitPoint.selectDate(date)
            }
        }

        // Requests the month after the one visible, as yyyyMM. For example, visible 2024-12
        // requests "202501". The arguments "8", null and true are passed as they stand.
        binding.ivNext.setOnSafeClickListener {
            binding
                .CVVisitPoint
                .visibleMonth
                ?.let { month ->
                    lifecycleScope.launch {
                        val target = month.yearMonth.plusMonths(1)
                        val dateStr = "${target.year}${target.monthValue.let { if (it > 9) "$it" else "0$it" }}"
                        personalViewModel.requestMonthlyCalendar(
                            dateStr, "8", null, true
                        )
                    }

                    pendingFirstDayScroll = false
                    pendingLastDayScroll = true
                }
        }

        // Mirror of the next arrow. For example, visible 2024-01 requests "202312". It sets the
        // first-day flag instead of the last-day flag.
        binding.ivPrevious.setOnSafeClickListener {
            binding
                .CVVisitPoint
                .visibleMonth
                ?.let { month ->
                    lifecycleScope.launch {
                        val target = month.yearMonth.minusMonths(1)
                        val dateStr = "${target.year}${target.monthValue.let { if (it > 9) "$it" else "0$it" }}"
                        personalViewModel.requestMonthlyCalendar(dateStr, "8", null, true)
                    }

                    pendingFirstDayScroll = true
                    pendingLastDayScroll = false
                }
        }

        // Sets currentYear and currentMonth to the current date, then applies
        // personalViewModel.noticeState as the first state, so a loaded response can be drawn
        // before the observers deliver anything.
        lifecycleScope.launch {
            currentYear = Calendar.getInstance().get(Calendar.YEAR)
            this@CalendarBottomSheet.currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
            val noticeState = personalViewModel.noticeState
            updateVisitPoint(
                state = noticeState,
            )
        }

        // The loading indicator follows isLoading. Every state is then passed on; a state with no
        // response changes nothing in updateVisitPoint.
        calendarViewModel.vpStateFlowForCalendar.asLiveData().observe(viewLifecycleOwner) { uiState ->
            if (uiState.isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
            updateVisitPoint(
                state = uiState
            )
        }

        // On SUCCESS_CODE, calendar data is fetched for the stored month (1..12) and year. Codes
        // "101" and "102" only log a tracking event. Any other result shows the state's own dialog
        // if it has one, or else the formatted failure message.
        calendarViewModel.vpState.asLiveData().observe(viewLifecycleOwner) { vpState ->
            if (vpState.apiError?.code == SUCCESS_CODE) {
                lifecycleScope.launch {
                    calendarViewModel.fetchCalendarData(
                        this@CalendarBottomSheet.currentMonth, currentYear
                    )
                }
            } else if (vpState.apiError?.code == "101" || vpState.apiError?.code == "102") {
                lifecycleScope.launch {
                    trackingViewModel.trackEvent("BSVPOCN")
                }
            } else if (isAdded) {
                if (vpState.dialog != null) {
                    requireActivity().supportFragmentManager.showDialog(vpState.dialog)
                } else {
                    requireActivity().showMessageDialog(
                        message = String.format(
                            getString(R.string.fail_to_get_visit_point_msg),
                            "${vpState.requestName}_${vpState.apiError?.code}"
                        )
                    )
                }
            }
        }


        // Touches on the overlay go to CalendarPagerListener, which receives this fragment and a
        // context.
        binding.touchOverlay.setOnTouchListener(
            CalendarPagerListener(
                this,
                requireContext()
            )
        )

        return binding.root
    }

    /**
     * The casts require the host to be a BaseActivity that holds a PersonalFragment. That fragment
     * then fetches node data with the calendar trigger tag.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val fragment =
            (activity as BaseActivity).findFragment { it is PersonalFragment } as PersonalFragment
        fragment.fetchNodeData(CALENDER_TRIGGER_TAG)
    }

    override fun onStart() {
        super.onStart()
        // Re-expands on every start, in addition to the setting made in configureBottomSheet.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Each cell selects through the sheet's one selectedDate, so picking a day deselects the last one. */
    inner class DayContainer(view: View, var fmBinding: PointCalendarBottomSheetBinding) : ViewContainer(view) {

        /**
         * Set by the day binder's bind before the cell can be clicked, and read by the click
         * listener.
         */
        lateinit var day: CalendarDay
        val dayBinding = CalendarDayBinding.bind(view)

        init {
            // A click is ignored for days outside the displayed month and for the date already
            // selected. Otherwise the new date is stored and selected first, then the previous
            // date is passed to selectDate.
            view.setOnClickListener {
                // Check the calendar day and make sure it belongs to this month.
                if (day.position == DayPosition.THIS_MONTH && selectedDate != day.date) {
                    val oldDate = selectedDate
                    selectedDate = day.date
                    fmBinding.CVVisitPoint.selectDate(day.date)
                    if (oldDate != null) {
                        fmBinding.CVVisitPoint.selectDate(oldDate)
                    }
                }
            }
        }
    }

    class LegendContainer(view: View) : ViewContainer(view) {
        /**
         * Binds the legend layout and keeps its root for use by the legend cell.
         */
        val legendLayout: LinearLayout = LegendBinding.bind(view).legendLayout.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // FirebaseRemoteConfig를 통해 vp_cpinfo 로딩
        val appConfig = FirebaseRemoteConfig.getInstance().getString("vp_cpinfo")
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<CpPrizeRange?>?>() {}.type
        // Any exception while parsing the JSON gives an empty list, so flag images are resolved
        // without prize ranges.
        cpInfoList = try {
            gson.fromJson(appConfig, type)
        } catch (e: java.lang.Exception) {
            ArrayList()
        }

        // Runs after the view exists so the dialog's behaviour can be configured.
        configureBottomSheet()
    }

    /**
     * Commits the add transaction directly. commit throws IllegalStateException after the
     * manager's state is saved; that is logged here instead of crashing, and the sheet is then not
     * shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }

    }

    companion object {
        /**
         * Compared with both CalendarUiState response codes and vpState apiError codes.
         */
        const val SUCCESS_CODE = "000"
        const val MAINTENANCE_CODE = "700"

        const val CALENDER_TRIGGER_TAG = "vpCalenderTrigger"

        /**
         * Months the calendar can scroll back and forward from the current month, used in setup.
         */
        const val MINUS_MONTH = 50L
        const val PLUS_MONTH = 50L
    }
}
