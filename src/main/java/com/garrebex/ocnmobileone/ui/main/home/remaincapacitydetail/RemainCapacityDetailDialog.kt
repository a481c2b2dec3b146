package com.garrebex.ocnmobileone.ui.main.home.remaincapacitydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.RemainCapacityDetailDialogBinding
import com.garrebex.ocnmobileone.ui.main.home.ChartData
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String
import com.garrebex.ocnmobileone.utils.extensions.toGB
import kotlin.math.roundToInt

/**
 * The breakdown of the remaining capacity shown from the home tab: the total, then one row per
 * capacity in the order it is consumed (carry-over, basic, additional coupons), each with its
 * expiry and a bar against the basic capacity.
 */
class RemainCapacityDetailDialog : DialogFragment() {

    private var _binding: RemainCapacityDetailDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        private const val KEY_CHART_DATA = "KEY_CHART_DATA"

        /**
         * The chart data travels in the arguments, so the dialog survives recreation.
         */
        fun newInstance(chartData: ChartData) = RemainCapacityDetailDialog().apply {
            arguments = Bundle().apply { putParcelable(KEY_CHART_DATA, chartData) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RemainCapacityDetailDialogBinding.inflate(inflater, container, false)
        binding.imvCloseBreakdown.setOnClickListener { dismiss() }

        @Suppress("DEPRECATION")
        val chartData: ChartData = requireArguments().getParcelable(KEY_CHART_DATA) ?: ChartData()
        val isMB = chartData.isMB

        binding.tvRemainingCapacityValue.text = getString(
            R.string.capacity_value,
            if (isMB) chartData.totalRemainData.roundToInt().toString()
            else chartData.totalRemainData.toFixed2String(),
            getString(if (isMB) R.string.mb else R.string.gb)
        )

        val basicCapacity =
            if (isMB) chartData.basicDataCapacityInMb() else chartData.basicDataCapacityInGb()
        binding.remainCapacityList.adapter =
            RemainCapacityDetailAdapter(createItems(chartData), basicCapacity, isMB)
        return binding.root
    }

    /**
     * Only capacities with something left get a row, so the first row is the one in use. The
     * additional coupons hold raw bytes (ChartData.toMB leaves them unscaled), so they are brought
     * to the chart's unit here.
     */
    private fun createItems(chartData: ChartData): List<RemainCapacityDetailAdapter.RemainCapacityDetailItem> {
        val items = mutableListOf<RemainCapacityDetailAdapter.RemainCapacityDetailItem>()
        if (chartData.carryOverCouponData > 0) {
            items.add(
                RemainCapacityDetailAdapter.RemainCapacityDetailItem(
                    R.string.carry_over_capacity,
                    chartData.carryOverCouponData,
                    chartData.carryOverTermValidity
                )
            )
        }
        if (chartData.basicCouponRemainData > 0) {
            items.add(
                RemainCapacityDetailAdapter.RemainCapacityDetailItem(
                    R.string.basic_capacity,
                    chartData.basicCouponRemainData,
                    chartData.basicCouponTermValidity
                )
            )
        }
        chartData.remainAdditionalCouponList.sortedBy { it.termValidity }.forEach { coupon ->
            val capacityInGb = coupon.capacity.toGB()
            items.add(
                RemainCapacityDetailAdapter.RemainCapacityDetailItem(
                    R.string.additional_capacity,
                    if (chartData.isMB) capacityInGb * 1024 else capacityInGb,
                    coupon.termValidity
                )
            )
        }
        return items
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
