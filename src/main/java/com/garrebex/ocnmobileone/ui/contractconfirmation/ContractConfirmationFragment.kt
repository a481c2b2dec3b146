/*
 * Shows the user's contract details as a sectioned list. onCreateView inflates the binding and the
 * list adapter, then observes the view model's state stream for as long as the view exists.
 * onResume asks the view model to fetch, and each emitted state toggles the progress dialog, shows
 * an error, or rebuilds the list through fillData. The change-course button navigates away and is
 * made visible once data has loaded.
 */
package com.garrebex.ocnmobileone.ui.contractconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentContractConfirmationBinding
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import com.garrebex.ocnmobileone.utils.getSimTypeInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContractConfirmationFragment : Hilt_ContractConfirmationFragment() {
    private val viewModel by viewModels<ContractConfirmationViewModel>()
    private lateinit var contractAdapter: ContractAdapter
    private var _binding: FragmentContractConfirmationBinding? = null
    /**
     * This non-null accessor works only between onCreateView and onDestroyView; using it after the
     * view is destroyed throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentContractConfirmationBinding.inflate(
            inflater,
            container,
            false
        )
        val root = binding.root
        contractAdapter = ContractAdapter()
        binding.recyclerContract.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = contractAdapter
        }

        // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed. The
        // stream keeps no replay, so states emitted while nothing is collecting are never shown.
        viewModel.contractResult.asLiveData().observe(viewLifecycleOwner) {
            // Any state not marked as loading hides the dialog, so the error or success state that
            // follows a loading state also closes it.
            if (it.loading) {
                showProgressDialog()
            } else {
                hideProgressDialog()
            }

            if (it.error != null) {
                showGetDataFailed(getString(it.error))
            }

            if (it.success != null) {
                fillData(it.success)

                binding.buttonChangeCourse.visibility = View.VISIBLE
            }
        }

        binding.buttonChangeCourse.setOnClickListener {
            findNavController().navigate(R.id.nav_change_course)
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen, for example from the
        // change-course screen, fetches and redraws the contract again.
        viewModel.getData()
    }

    private fun fillData(viewData: ContractConfirmationView) {
        val contractItems = arrayListOf<RecyclerViewItem>()

        contractItems.add(SectionItem(getString(R.string.calling_number_under_contract)))
        // Each terminal line gets one row, labelled with its number followed by its SIM type. The
        // row whose number equals the stored selected line is flagged as selected.
        viewData.terminalInfoList.terminalInfoList?.forEach { info ->
            val isItemSelected = info.lineNo == viewData.selectedLine
            contractItems.add(ContentItem(text = "${info.lineNo}${info.getSimTypeInfo(requireContext())}", isItemSelected))
        }
        contractItems.add(SectionItem(getString(R.string.customer_number)))
        // A missing value shows as an empty row, so the section header is still shown.
        contractItems.add(ContentItem(text = viewData.contractInfo.nBan ?: ""))

        contractItems.add(SectionItem(getString(R.string.contract_plan)))
        contractItems.add(ContentItem(text = viewData.contractInfo.planInfo?.planName ?: ""))

        contractItems.add(SectionItem(getString(R.string.contract_course)))
        contractItems.add(ContentItem(text = viewData.contractInfo.courseInfo?.courseName ?: ""))

        if (viewData.histories.isNotEmpty()) {
            contractItems.add(SectionItem(getString(R.string.application_history)))
            viewData.histories.forEach { historyText ->
                contractItems.add(ContentItem(text = historyText))
            }
        }

        contractAdapter.data = contractItems
        // The whole list is replaced, so every row is bound again.
        contractAdapter.notifyDataSetChanged()
    }

    private fun showGetDataFailed(message: String) {
        requireContext().showErrorDialog(
            message = message,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is cleared so the fragment does not keep the destroyed view hierarchy in
        // memory.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance() = ContractConfirmationFragment()
    }
}
