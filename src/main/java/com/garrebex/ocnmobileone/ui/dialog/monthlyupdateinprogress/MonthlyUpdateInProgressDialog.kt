/*
 * Shows a fixed dialog whose close and done buttons both just dismiss it. onCreateView inflates
 * the binding and wires each button to a companion handler.
 */
package com.garrebex.ocnmobileone.ui.dialog.monthlyupdateinprogress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel

import dagger.hilt.android.AndroidEntryPoint

import com.garrebex.ocnmobileone.databinding.MonthlyUpdateInProgressDialogBinding

@AndroidEntryPoint
class MonthlyUpdateInProgressDialog : Hilt_MonthlyUpdateInProgressDialog() {

    /**
     * Scoped to this dialog through the viewModels delegate and created lazily on first access.
     */
    private val viewModel: TrackingViewModel by viewModels()

    private lateinit var binding: MonthlyUpdateInProgressDialogBinding

    companion object FACTORY {

        const val TAG = "com.garrebex.ocnmobileone.ui.dialog.monthlyupdateinprogress.MonthlyUpdateInProgressDialog"

        /**
         * Sets no arguments, so the dialog content comes entirely from the layout.
         */
        fun newInstance(): MonthlyUpdateInProgressDialog {
            return MonthlyUpdateInProgressDialog()
        }

        private fun onCloseClicked(dialog: MonthlyUpdateInProgressDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Behaves the same as the close handler. The two buttons differ only in which view
         * triggers them.
         */
        private fun onDoneClicked(dialog: MonthlyUpdateInProgressDialog, view: View) {
            dialog.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MonthlyUpdateInProgressDialogBinding.inflate(inflater, container, false)

        binding.closeButton.setOnClickListener { view -> onCloseClicked(this, view) }
        binding.doneButton.setOnClickListener { view -> onDoneClicked(this, view) }

        return binding.root
    }

    /**
     * Only calls the superclass, and all view setup happens in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
