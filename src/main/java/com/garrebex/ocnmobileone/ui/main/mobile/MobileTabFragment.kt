/*
 * Hosts one of three child screens in the frame frMobileTab, picked from two flags that
 * MobileTabViewModel loads inside a lifecycle coroutine. refreshContractState runs when the view
 * is created and on each NBanSwitchEvent received while started. It swaps the child only on the
 * first run or when hasContract changed; otherwise it only schedules a delayed check. That check
 * runs 500 ms later and, if a child tagged "MobileFragment" exists, calls handleContractInProcess
 * when the view model reports it.
 */
package com.garrebex.ocnmobileone.ui.main.mobile

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.BaseFragment
import com.garrebex.ocnmobileone.ui.main.MainFragment
import com.garrebex.ocnmobileone.ui.main.mobile.contract_in_process.LineContractInProcessFragment
import com.garrebex.ocnmobileone.ui.main.mobile.have_contract.MobileFragment
import com.garrebex.ocnmobileone.ui.main.mobile.non_contract.NoneContractFragment
import com.garrebex.ocnmobileone.ui.widget.notifyAllWidgetsUpdate

import com.garrebex.ocnmobileone.databinding.MobileTabBinding

import com.garrebex.ocnmobileone.event.NBanSwitchEvent

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class MobileTabFragment : Hilt_MobileTabFragment() {
    private val viewModel: MobileTabViewModel by viewModels()
    private lateinit var binding: MobileTabBinding

    /**
     * Set from loadLineContractState; chooses between the contract and non-contract child screens.
     */
    private var hasContract: Boolean = false
    /**
     * Set from loadContractState; consulted only when hasContract is true.
     */
    private var lineContractInProcess: Boolean = false

    /**
     * Starts false, like hasContract; compared after each load to detect a change.
     */
    private var lastHasContract: Boolean = hasContract
    /**
     * Forces the first load to install a child even when hasContract stays false.
     */
    private var isDirty: Boolean = true

    override fun getTitle(): String? = null

    override fun restoreMainStyle() { }

    override fun applyDetailStyle() { }

    companion object {
        fun newInstance(): MobileTabFragment {
            return MobileTabFragment()
        }
    }

    /**
     * Does nothing unless a child was added under the tag "MobileFragment"; the cast assumes that
     * tag holds a MobileFragment.
     */
    private fun refreshMobileFragment() {
        childFragmentManager.findFragmentByTag("MobileFragment")?.let {
            (it as MobileFragment).refresh()
        }
    }

    /**
     * hasContract false gives NoneContractFragment; true with lineContractInProcess false gives
     * MobileFragment; both true give LineContractInProcessFragment. The two non-MobileFragment
     * cases also ask home-screen widgets to update.
     */
    private fun switchChildFragment() {
        val fragment: BaseFragment
        val tag: String
        if (hasContract) {
            if (!lineContractInProcess) {
                fragment = MobileFragment.newInstance()
                tag = "MobileFragment"
            } else {
                fragment = LineContractInProcessFragment.newInstance()
                activity?.let {
                    it.notifyAllWidgetsUpdate()
                }
                tag = "LineContractInProcessFragment"
            }
        } else {
            fragment = NoneContractFragment.newInstance()
            activity?.let {
                it.notifyAllWidgetsUpdate()
            }
            tag = "NoneContractFragment"
        }

        // Each swap replaces the frame content and pushes a back-stack entry named by the tag.
        childFragmentManager.beginTransaction()
            .replace(R.id.frMobileTab, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    private fun refreshContractState() {
        // Loads both states before the decision below, so it sees both values.
        lifecycleScope.launch {
            hasContract = viewModel.loadLineContractState()
            lineContractInProcess = viewModel.loadContractState()
            // Example: a first load of true, false installs MobileFragment through isDirty and
            // sets lastHasContract to true; a later load of true again skips the swap and only
            // schedules the delayed check.
            if (lastHasContract != hasContract || isDirty) {
                switchChildFragment()
                lastHasContract = hasContract
                isDirty = false

                // After a swap, the delayed check is skipped when the parent is not a MainFragment
                // or reports refresh as suppressed.
                if (hasContract) {
                    val parentFragment = (parentFragment as? MainFragment)
                    parentFragment?.let {
                        if (!it.isRefreshSuppressed()) {
                            postDelayedRefresh()
                        }
                    }
                }
            } else if (hasContract) {
                postDelayedRefresh()
            }
        }
    }

    private fun postDelayedRefresh() {
        // The posted callback is not tied to this fragment's lifecycle, so refreshMobileChild must
        // cope with running after detachment.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshMobileChild()
        }, 500)
    }

    private fun refreshMobileChild() {
        try {
            if (isAdded) {
                val child =
                    childFragmentManager.findFragmentByTag("MobileFragment")
                child?.let { fragment ->
                    lifecycleScope.launch {
                        // True when the repository returns no contract info.
                        if (viewModel.checkContractInProcess()) {
                            (fragment as? MobileFragment)?.handleContractInProcess()
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // The fragment may no longer be attached when the delayed refresh runs.
        }
    }

    @Subscribe
    fun OnNBanSwitch(event: NBanSwitchEvent) {
        refreshContractState()
        // Runs before the coroutine launched above completes, so it refreshes whichever
        // MobileFragment is attached now.
        refreshMobileFragment()
        OcnMobileOneApplication.getInstance()?.onLineSwitched()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MobileTabBinding.inflate(inflater, container, false)
        val root = binding.root

        refreshContractState()
        return root
    }

    override fun onStart() {
        super.onStart()
        // Subscribed only between onStart and onStop, so switch events posted while stopped do not
        // reach this fragment.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
