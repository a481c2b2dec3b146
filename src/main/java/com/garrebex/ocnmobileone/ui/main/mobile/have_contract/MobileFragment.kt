package com.garrebex.ocnmobileone.ui.main.mobile.have_contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentMobileBinding
import com.garrebex.ocnmobileone.ui.main.home.HomeFragment
import com.garrebex.ocnmobileone.ui.main.mobile.contract_in_process.LineContractInProcessFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The mobile tab of an account with a line contract: it holds this version's usage page
 * ([HomeFragment]) in its frame.
 */
@AndroidEntryPoint
class MobileFragment : Hilt_MobileFragment() {

    private lateinit var binding: FragmentMobileBinding

    override fun getTitle(): String? = null

    override fun restoreMainStyle() { }

    override fun applyDetailStyle() { }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMobileBinding.inflate(inflater, container, false)
        if (childFragmentManager.findFragmentByTag(USAGE_TAG) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.frMobileContent, HomeFragment.newInstance(), USAGE_TAG)
                .commit()
        }
        return binding.root
    }

    /**
     * Reloads the usage page for the line now chosen, as MainFragment reloads its pages: the page
     * is resumed again only while it is added.
     */
    fun refresh() {
        val usage = childFragmentManager.findFragmentByTag(USAGE_TAG) ?: return
        if (usage.isAdded) {
            usage.onResume()
        }
    }

    /**
     * The contract has no contract data yet: the tab shows the contract-in-process page in place
     * of this one.
     */
    fun handleContractInProcess() {
        if (!isAdded) return
        parentFragmentManager.beginTransaction()
            .replace(R.id.frMobileTab, LineContractInProcessFragment.newInstance(), LineContractInProcessFragment.TAG)
            .addToBackStack(LineContractInProcessFragment.TAG)
            .commit()
    }

    companion object {
        private const val USAGE_TAG = "MobileUsage"

        fun newInstance() = MobileFragment()
    }
}
