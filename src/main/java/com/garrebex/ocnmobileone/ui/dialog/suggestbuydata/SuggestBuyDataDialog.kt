/*
 * Shows a dialog that suggests buying data: the buy button opens the add-capacity destination and
 * then dismisses, and the close icon only dismisses. The do-not-display checkbox is not saved on
 * click. Instead, its state is read once in onDismiss and passed to the parent, but only when that
 * parent is a MainFragment.
 */
package com.garrebex.ocnmobileone.ui.dialog.suggestbuydata

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.DialogSuggestBuyDataBinding
import com.garrebex.ocnmobileone.ui.main.MainFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SuggestBuyDataDialog : Hilt_SuggestBuyDataDialog() {
    private var _binding: DialogSuggestBuyDataBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "com.garrebex.ocnmobileone.ui.dialog.suggestbuydata.SuggestBuyDataDialog"

        fun newInstance(): SuggestBuyDataDialog {
            return SuggestBuyDataDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSuggestBuyDataBinding.inflate(inflater, container, false)
        val view = binding.root

        binding.buttonBuyData.setOnClickListener {
            openAddCapacity()
            dismiss()
        }

        binding.imageClose.setOnClickListener {
            dismiss()
        }

        return view
    }

    private fun openAddCapacity() {
        findNavController().navigate(R.id.add_capacity_destination)
    }

    /**
     * Runs for both the close icon and the buy button, so the parent gets the checkbox state
     * either way, while any other parent type gets nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (parentFragment is MainFragment) {
            val mainFragment = parentFragment as MainFragment
            mainFragment.onSuggestBuyDataDialogDismiss(binding.checkDoNotDisplay.isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
