/*
 * Hosts a daily and a monthly child usage fragment and switches between them with two tab buttons.
 * A click runs selectTab, which selects and bolds the pressed button, shows its child fragment and
 * hides the other, then reports the choice to the tracking view model with the fragment arguments.
 * The daily tab is selected when the view is created. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.garrebex.ocnmobileone.ui.main.usagegraph

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentUsageGraphBinding
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UsageGraphFragment : Hilt_UsageGraphFragment() {
    companion object {
        /**
         * The empty Bundle keeps arguments non-null, so the click handlers reach their tracking
         * calls.
         */
        fun newInstance() =
            UsageGraphFragment().apply { arguments = Bundle() }
    }

    private var _binding: FragmentUsageGraphBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView span, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private val trackingViewModel: TrackingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentUsageGraphBinding.inflate(inflater, container, false)
        with(binding) {
            buttonDaily.setOnClickListener {
                selectTab(it.id)

                // Init GA Tracking for Daily Tab
                arguments?.let { args ->
                    trackingViewModel.trackTabGraphUsage(args, true)
                }
            }
            // The boolean passed to trackTabGraphUsage is true for the daily tab and false for
            // this monthly tab.
            buttonMonthly.setOnClickListener {
                selectTab(it.id)

                // Init GA Tracking for Monthly Tab
                arguments?.let { args ->
                    trackingViewModel.trackTabGraphUsage(args, false)
                }
            }

            // デフォルト日次
            selectTab(R.id.button_daily)
        }

        return binding.root
    }

    private fun selectTab(id: Int) {
        binding.buttonDaily
            .apply {
                isSelected = id == R.id.button_daily
                typeface =
                    if (id == R.id.button_daily) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }

        binding.buttonMonthly
            .apply {
                isSelected = id == R.id.button_monthly
                typeface =
                    if (id == R.id.button_monthly) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        // If a child fragment is not found, its visibility is left unchanged; each show or hide is
        // committed as its own transaction.
        childFragmentManager.findFragmentById(R.id.fragment_daily_usage)
            ?.let { dailyFragment ->
                if (id == R.id.button_daily) {
                    childFragmentManager.beginTransaction().show(dailyFragment).commit()
                } else {
                    childFragmentManager.beginTransaction().hide(dailyFragment).commit()
                }
            }
        childFragmentManager.findFragmentById(R.id.fragment_monthly_usage)
            ?.let { monthlyFragment ->
                if (id == R.id.button_monthly) {
                    childFragmentManager.beginTransaction().show(monthlyFragment).commit()
                } else {
                    childFragmentManager.beginTransaction().hide(monthlyFragment).commit()
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so the binding and the views it references are not
        // kept.
        _binding = null
    }
}
