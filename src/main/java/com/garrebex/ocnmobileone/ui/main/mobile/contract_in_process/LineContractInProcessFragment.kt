/*
 * Inflates a fixed layout for the mobile tab while the line contract is in process, with no title
 * and empty style hooks; it reads no data and keeps no state but its view binding.
 */
package com.garrebex.ocnmobileone.ui.main.mobile.contract_in_process

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrebex.ocnmobileone.databinding.FragmentLineContractInProcessBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The mobile tab while the line contract is still being processed: it shows that the contract is
 * not ready yet.
 */
@AndroidEntryPoint
class LineContractInProcessFragment : Hilt_LineContractInProcessFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLineContractInProcessBinding

    override fun getTitle(): String? = null

    override fun restoreMainStyle() { }

    override fun applyDetailStyle() { }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passes false for attaching because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLineContractInProcessBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        const val TAG = "LineContractInProcessFragment"

        fun newInstance() = LineContractInProcessFragment()
    }
}
