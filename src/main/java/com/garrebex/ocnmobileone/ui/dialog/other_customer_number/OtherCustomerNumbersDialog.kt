/*
 * Shows a dialog with two buttons: one navigates the activity's nav_host_fragment controller to
 * nav_other_app and then dismisses the dialog, the other only dismisses it. onCreateView inflates
 * the binding and attaches both click listeners, so neither handler can run before binding is set.
 */
package com.garrebex.ocnmobileone.ui.dialog.other_customer_number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.garrebex.ocnmobileone.R
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.OtherCustomerNumbersDialogBinding

/**
 * Other customer numbers dialog
 *
 */
@AndroidEntryPoint
class OtherCustomerNumbersDialog : Hilt_OtherCustomerNumbersDialog() {

    companion object {
        internal const val CLASS_NAME =
            "com.garrebex.ocnmobileone.ui.dialog.other_customer_number.OtherCustomerNumbersDialog"

        /**
         * new instance other customer numbers dialog
         */
        fun newInstance(): OtherCustomerNumbersDialog {
            return OtherCustomerNumbersDialog()
        }
    }

    private lateinit var binding: OtherCustomerNumbersDialogBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching to the framework, which adds the returned root view to
        // container itself.
        binding = OtherCustomerNumbersDialogBinding.inflate(inflater, container, false)
        val rootView: View = binding.root

        binding.btnOtherApp.setOnClickListener { onOtherAppClick(it) }
        binding.btnClose.setOnClickListener { onCloseClick(it) }

        return rootView
    }


    /**
     * click open other app
     */
    private fun onOtherAppClick(v: View?) {
        // Navigation runs before dismiss while the dialog is still attached; requireActivity
        // throws IllegalStateException if the fragment has no activity.
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.nav_other_app)
        dismiss()
    }

    /**
     * click close dialog
     */
    private fun onCloseClick(v: View?) {
        dismiss()
    }

}
