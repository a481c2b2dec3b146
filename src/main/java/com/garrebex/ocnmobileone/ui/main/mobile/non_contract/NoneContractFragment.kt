/*
 * Shows or hides one conditional view according to MainViewModel.hasTargetCategory, running the
 * check in a lifecycleScope coroutine once when the view is created and again on every
 * online-state change, and leaving visibility untouched while fetchLoginResponse returns null.
 */
package com.garrebex.ocnmobileone.ui.main.mobile.non_contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.ui.main.MainViewModel
import com.garrebex.ocnmobileone.databinding.FragmentNoneContractBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NoneContractFragment : Hilt_NoneContractFragment() {

    private lateinit var binding: FragmentNoneContractBinding
    private val viewModel: MainViewModel by viewModels()

    // Nothing changes without a login response; otherwise the view follows the view model's answer.
    private suspend fun loadAndApplyVisibility() {
        if (viewModel.fetchLoginResponse() == null) return
        val visible = viewModel.hasTargetCategory()
        if (visible) {
            binding.conditionalView.visibility = View.VISIBLE
        } else {
            binding.conditionalView.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Assigned before either launch below, since loadAndApplyVisibility reads binding and the
        // lateinit field would throw if unset.
        binding = FragmentNoneContractBinding.inflate(inflater, container, false)
        lifecycleScope.launch { loadAndApplyVisibility() }
        // Each online-state emission reruns the full check; observing with viewLifecycleOwner ends
        // delivery once the view is destroyed.
        viewModel.getOnlineState().observe(viewLifecycleOwner) {
            lifecycleScope.launch { loadAndApplyVisibility() }
        }
        return binding.root
    }

    /**
     * No title is supplied, and the two style hooks below do nothing for this screen.
     */
    override fun getTitle(): String? {
        return null
    }

    override fun applyDetailStyle() {
    }

    override fun restoreMainStyle() {
    }

    companion object {
        const val TAG = "NoneContractFragment"

        fun newInstance() = NoneContractFragment()
    }
}
