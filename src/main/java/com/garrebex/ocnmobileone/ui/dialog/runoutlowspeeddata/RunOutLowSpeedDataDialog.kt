/*
 * Shows a dialog whose close icon and OK button both dismiss it, whose purchase button opens the
 * add-capacity destination, and whose do-not-display checkbox hands its checked state to the view
 * model on every click. The binding exists only between onCreateView and onDestroyView, and
 * viewModels() scopes the view model to this fragment.
 */
package com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.DialogRunOutLowSpeedDataBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RunOutLowSpeedDataDialog : Hilt_RunOutLowSpeedDataDialog() {

    private var _binding: DialogRunOutLowSpeedDataBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it, so use it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: RunOutLowSpeedDataViewModel by viewModels()

    companion object {
        const val TAG =
            "com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataDialog"

        fun newInstance(): RunOutLowSpeedDataDialog {
            return RunOutLowSpeedDataDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogRunOutLowSpeedDataBinding.inflate(inflater, container, false)
        val view = binding.root

        binding.imageClose.setOnClickListener {
            dismiss()
        }

        // Saves on each click, so unchecking writes false again; nothing here reads the saved
        // choice back into the box.
        binding.checkDoNotDisplay.setOnClickListener {
            viewModel.doNotShowRunOutLowSpeedDataAgain((it as AppCompatCheckBox).isChecked)
        }

        binding.buttonOk.setOnClickListener {
            dismiss()
        }

        binding.buttonPurchaseAdditionalCapacity.setOnClickListener {
            openAddCapacity()
        }

        return view
    }

    private fun openAddCapacity() {
        findNavController().navigate(R.id.add_capacity_destination)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
