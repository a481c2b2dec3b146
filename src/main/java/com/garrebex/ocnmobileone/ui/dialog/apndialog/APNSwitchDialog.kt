/*
 * Shows a dismissible notice about an APN switch, using a view binding that exists only between
 * onCreateView and onDestroyView. The close and OK buttons just dismiss. The web button opens the
 * companion's link through confirmThenOpenBrowser on the host activity, then dismisses. The
 * checkbox passes its state to APNSwitchViewModel for saving.
 */
package com.garrebex.ocnmobileone.ui.dialog.apndialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.viewModels
import com.garrebex.ocnmobileone.databinding.DialogApnSwitchBinding
import com.garrebex.ocnmobileone.utils.extensions.confirmThenOpenBrowser
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class APNSwitchDialog : Hilt_APNSwitchDialog() {

    private var _binding: DialogApnSwitchBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so listeners must only touch it
     * while the view exists.
     */
    private val binding get() = _binding!!
    private val viewModel: APNSwitchViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogApnSwitchBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.imageClose.setOnClickListener {
            this.dismiss()
        }

        binding.checkDoNotDisplay.setOnClickListener {
            // Every click saves the current state, so unchecking again stores false.
            val checkBox = (it as AppCompatCheckBox)
            viewModel.doNotShowAPNSwitchAgain(checkBox.isChecked)
        }

        binding.buttonOk.setOnClickListener { this.dismiss() }

        binding.buttonCheckTheDetailsOnTheWeb.setOnClickListener {
            openAPNSwitchLink(requireActivity())
            this.dismiss()
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding destroyed views.
        _binding = null
    }

    companion object {

        private const val APN_SWITCH_URL = "https://support.example/support/pid2900000g9p"
        const val TAG = "com.garrebex.ocnmobileone.ui.dialog.apndialog.APNSwitchDialog"

        fun newInstance(): APNSwitchDialog {
            return APNSwitchDialog()
        }

        /**
         * Needs only an Activity, so the link can be opened without creating the dialog.
         */
        fun openAPNSwitchLink(activity: Activity) {
            activity.confirmThenOpenBrowser(APN_SWITCH_URL)
        }
    }
}
