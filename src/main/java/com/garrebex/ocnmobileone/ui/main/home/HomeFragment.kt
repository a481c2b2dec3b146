/*
 * Shows the home screen's data-usage pie chart, remaining capacity, save-mode switch and status
 * text, driven by flows from HomeViewModel that are observed as LiveData for the view's lifetime.
 * Each resume asks the view model for the schedule's expiry; the planScheduleView emission stores
 * planExpired and then requests chart data, so the flag is current when the pieChartView emission
 * reaches fillChartData. Tapping the switch sends a save-mode request, and saveModeResult drives
 * the progress dialog, reverts the switch on error and refreshes widgets on success.
 * TrackingViewModel calls are made with the fragment arguments at creation, on resume, on reload
 * and on chart and save-mode results.
 */
package com.garrebex.ocnmobileone.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.findNavController
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentHomeBinding
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.MainFragment
import com.garrebex.ocnmobileone.ui.widget.notifyDataWidgetsUpdate
import com.garrebex.ocnmobileone.ui.widget.notifySavingWidgetsUpdate
import com.garrebex.ocnmobileone.utils.extensions.disableSwipe
import com.garrebex.ocnmobileone.utils.extensions.hide
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.show
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.showRemainCapacityDetailDialog
import com.garrebex.ocnmobileone.utils.extensions.showSwitchingDialog
import com.garrebex.ocnmobileone.utils.extensions.smoothRotation
import com.garrebex.ocnmobileone.utils.extensions.toFixed2
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String
import com.garrebex.ocnmobileone.utils.views.OcnPieChart
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    private val viewModel: HomeViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()
    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentHomeBinding get() = _binding!!
    private lateinit var chart: OcnPieChart
    /**
     * Starts false, so until a schedule emission arrives the chart is drawn in the placeholder
     * (before-schedule) form.
     */
    private var planExpired = false

    companion object {
        /**
         * Compared against MainActivity.currentSavingState, and equal to the literals sent to
         * saveMode: a checked switch sends "0", an unchecked one "1".
         */
        const val SWITCH_ON = "0"
        const val SWITCH_OFF = "1"

        /**
         * An empty Bundle makes arguments non-null, so the arguments?.let tracking calls below
         * actually run.
         */
        fun newInstance() = HomeFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        chart = binding.ocnpiechart

        binding.llAddCapacity.setOnClickListener { v: View? ->
            requireActivity().findNavController(R.id.nav_host_fragment)
                .navigate(R.id.add_capacity_destination)
        }

        // Holds the latest chart data so the breakdown listener opens the dialog with what is on
        // screen; it stays null until the first pieChartView emission.
        var chartData: ChartData? = null
        viewModel.pieChartView.asLiveData().observe(viewLifecycleOwner) { pieChartView: PieChartView ->
            chartData = pieChartView.chartData
            fillChartData(chartData!!)

            // Track chart data
            trackingViewModel.trackCarryOverCoupon(arguments, chartData)
            trackingViewModel.trackAdditionalCoupon(arguments)
        }
        // Spins the reload icon one full turn over the configured duration and asks the parent to
        // refetch; if the parent is not a MainFragment, only the animation and tracking happen.
        binding.ivPiechartDateUpdate.setOnClickListener { v: View? ->
            binding.ivPiechartDateUpdate.smoothRotation(
                0f,
                360f,
                resources.getInteger(R.integer.ivDateUpdateTimeDuration).toLong()
            )
            val parent = parentFragment
            if (parent is MainFragment) {
                parent.fetchData()
            }
            arguments?.let { trackingViewModel.trackHomeReload(it) }
        }
        binding.llBreakdown.setOnClickListener { v: View? -> showBreakDownDialog(chartData!!) }
        // The dialog matches the switch's current state, and each direction can be suppressed on
        // its own by the user's do-not-show choice.
        viewModel.switchingSavingDialogView.asLiveData().observe(viewLifecycleOwner) { sv ->
            if (binding.switchOnOff.isChecked) {
                if (!sv.doNotShowSwitchOn)
                    showSwitchingDialog(true)
            } else {
                if (!sv.doNotShowSwitchOff)
                    showSwitchingDialog(false)
            }
        }

        // Shows any switching dialog the activity left pending before this view existed.
        checkSwitchDialog()
        // By the time a result arrives the click has already flipped the switch, so an error
        // inverts it back to the state it had before the request; success re-checks the dialog
        // preference and updates saving widgets.
        viewModel.saveModeResult.asLiveData().observe(viewLifecycleOwner) { result ->
            result?.let {
                if (result.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
                if (result.error != null) {
                    requireContext().showErrorDialog(message = getString(result.error!!))

                    // roll back switch button's state
                    binding.switchOnOff.isChecked = !binding.switchOnOff.isChecked
                }
                if (result.success != null) {
                    viewModel.checkShowSwitchSavingDialog()
                    activity?.notifySavingWidgetsUpdate()

                    // Track save mode
                    arguments?.let {
                        trackingViewModel.trackSaveModeHomeView(it)
                    }
                }
            }
        }
        binding.switchOnOff.disableSwipe()
        // The request value comes from the switch state after the click toggled it.
        binding.switchOnOff.setOnClickListener { viewModel.saveMode(if (binding.switchOnOff.isChecked) "0" else "1") }

        viewModel.planScheduleView.asLiveData().observe(viewLifecycleOwner) { view: PlanScheduleView ->
            planExpired = view.isExpired
            // Chart data is requested only after planExpired is stored, so fillChartData picks the
            // right branch.
            viewModel.getChartData()
        }

        // Track get nban
        arguments?.let { trackingViewModel.trackGetNban(it) }
        // Track line number
        arguments?.let { trackingViewModel.trackLineNumber(it) }
        // Track ocn course
        arguments?.let { trackingViewModel.trackCourseInfo(it) }
        // Track sim identify
        arguments?.let { trackingViewModel.trackSimInfo(it) }

        return root
    }

    /**
     * Reads the pending saving state from MainActivity and clears it, so the dialog appears once;
     * a value other than the two constants is cleared without showing a dialog.
     */
    private fun checkSwitchDialog() {
        val state = (activity as? MainActivity)?.currentSavingState
        state?.let {
            if (it == SWITCH_ON) {
                showSwitchingDialog(true)
            } else if (it == SWITCH_OFF) {
                showSwitchingDialog(false)
            }
            (activity as? MainActivity)?.currentSavingState = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts the chain that ends in a chart refresh through planScheduleView and
        // getChartData.
        viewModel.getScheduleExpired()

        // Track home screen
        arguments?.let { trackingViewModel.trackHomeScreenView(it) }
    }

    /**
     * Before the schedule expires only placeholder text is shown; after it, real values are
     * rounded with toFixed2, parsed back to Double and fed to the chart before its sweep animation
     * starts.
     */
    private fun fillChartData(chartData: ChartData?) {
        if (!planExpired) {
            fillChartDataBeforeSchedule(chartData)
        } else {
            fillChartDataAfterSchedule(chartData)
            chart.isMB = chartData?.isMB == true
            chart.useData = if (chartData != null) chartData.usedData.toFixed2().toDouble() else 0.0
            chart.remainData = if (chartData != null) chartData.totalRemainData.toFixed2().toDouble() else 0.0
            chart.totalData = if (chartData != null) chartData.totalData.toFixed2().toDouble() else 0.0
            chart.animateProgress(chart.getSweepAngle().toFloat())
        }
        val pieChartTimeUpdate = getString(R.string.piechart_date_update)
        // The timestamp is the local time of this fill, e.g. 3/05 14:07.
        val simpleDateFormat = SimpleDateFormat("M/dd HH:mm", Locale.JAPAN)
        binding.tvPiechartDateUpdate.text =
            String.format(pieChartTimeUpdate, simpleDateFormat.format(Date()))
        // The switch mirrors the server's coupon status on every chart emission.
        binding.switchOnOff.isChecked = chartData?.couponOnOffStatus()!!

        // With no contract info, visibility and status text are left as they were.
        viewModel.contractInfo?.run {
            if (isOCN()) {
                binding.llAddCapacity.show()
                // Breakdown is shown only when data remains and the plan has expired, overriding
                // the visibility set in fillChartDataAfterSchedule.
                if (chartData.totalRemainData > 0 && planExpired) {
                    binding.llBreakdown.show()
                } else {
                    binding.llBreakdown.hide()
                }
                binding.textSavingMode.show()
                binding.layoutSavemode.show()
            } else if (isPrepaid()) {
                binding.llAddCapacity.hide()
                binding.llBreakdown.hide()
                binding.llBreakdown.hide()
                binding.textSavingMode.hide()
                binding.layoutSavemode.hide()
            }

            // All three labels are reset to hidden, so only the branch below that applies re-shows
            // them.
            binding.apply {
                status.hide()
                noSpeedLimit.hide()
                expirationDate.hide()
            }

            // Cases are checked in order: the save-mode condition wins over plan type; for
            // prepaid, expiry wins over remaining data. Example: a non-expired prepaid line with
            // 1.5 remaining shows no-speed-limit and the expiration date, and status stays hidden
            // because its text is empty.
            val status = when {
                chartData.noLowSpeedAndHighSpeedData || chartData.stillHasHighSpeedDataButInSaveMode -> {
                    getString(R.string.has_high_speed_but_in_save_mode)
                }

                isOCN() -> {
                    if (chartData.totalRemainData <= 0) {
                        getString(R.string.no_remain_data)
                    } else {
                        ""
                    }
                }

                isPrepaid() -> {
                    when {
                        isExpired() -> {
                            getString(R.string.term_validity_over)
                        }

                        chartData.totalRemainData > 0 -> {
                            binding.apply {
                                noSpeedLimit.show()
                                expirationDate.show()
                            }

                            binding.expirationDate.text = String.format(
                                getString(R.string.expiration_date),
                                prepaidSimInfo?.expirationDateFormatted
                            )
                            ""
                        }

                        else -> {
                            getString(R.string.no_remain_data)
                        }
                    }
                }

                else -> ""
            }
            // An empty status keeps the status label hidden from the reset above.
            if (status.isNotEmpty()) {
                binding.status.show()
                binding.status.text = status
            }
        }

        // Data widgets are refreshed after each chart fill.
        activity?.notifyDataWidgetsUpdate()
    }

    /**
     * Shows a dash placeholder with the MB or GB unit; the separate unit label is made invisible,
     * so it keeps its layout space, and breakdown is removed.
     */
    private fun fillChartDataBeforeSchedule(chartData: ChartData?) {
        if (chartData?.isMB == true) {
            binding.textRemainValue.text = String.format(
                getString(R.string.init_plan_schedule_dash),
                context?.resources?.getString(R.string.mb)
            )
        } else {
            binding.textRemainValue.text = String.format(
                getString(R.string.init_plan_schedule_dash),
                context?.resources?.getString(R.string.gb)
            )
        }
        binding.llBreakdown.visibility = View.GONE
        binding.tvPiechartUnit.visibility = View.INVISIBLE
    }

    /**
     * MB values are rounded to whole numbers, e.g. 512.6 becomes "513"; GB values use two
     * decimals, and a null chart shows "0".
     */
    private fun fillChartDataAfterSchedule(chartData: ChartData?) {
        if (chartData?.isMB == true) {
            binding.textRemainValue.text = (chartData.totalRemainData).roundToInt().toString()
            binding.tvPiechartUnit.text = context?.resources?.getString(R.string.mb)
            binding.tvPiechartUnit.visibility = View.VISIBLE
            binding.llBreakdown.visibility = View.VISIBLE
        } else {
            binding.textRemainValue.text = chartData?.totalRemainData?.toFixed2String() ?: "0"
            binding.tvPiechartUnit.text = context?.resources?.getString(R.string.gb)
            binding.tvPiechartUnit.visibility = View.VISIBLE
            binding.llBreakdown.visibility = View.VISIBLE
        }
    }

    private fun showBreakDownDialog(chartData: ChartData) {
        childFragmentManager.showRemainCapacityDetailDialog(chartData)
    }

    private fun showSwitchingDialog(onOrOff: Boolean) {
        childFragmentManager.showSwitchingDialog(onOrOff)
    }

    /**
     * Dropping the binding lets the view hierarchy be released; observers registered on
     * viewLifecycleOwner stop with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
