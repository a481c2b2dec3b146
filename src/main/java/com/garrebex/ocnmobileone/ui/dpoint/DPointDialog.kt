/*
 * Shows a dialog with a link button to the DPoint page and a close image, either of which
 * dismisses it. newInstance stores the first-time flag in the arguments. On a first showing, the
 * do-not-display checkbox is hidden; otherwise each checkbox click is saved through
 * DPointViewModel. Every dismissal passes the same flag to a parent MainFragment.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.viewModels
import com.garrebex.ocnmobileone.databinding.DialogDpointBinding
import com.garrebex.ocnmobileone.ui.main.MainFragment
import com.garrebex.ocnmobileone.utils.extensions.confirmThenOpenBrowser
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DPointDialog : Hilt_DPointDialog() {
    private var _binding: DialogDpointBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private val viewModel: DPointViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDpointBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.buttonDpoint.setOnClickListener {
            openDPointLink(requireActivity())
            // Dismissing here also runs onDismiss, so the parent is notified after the link as
            // well.
            dismiss()
        }

        binding.imageClose.setOnClickListener {
            dismiss()
        }

        // A missing argument bundle counts as not first time, so the checkbox stays visible and
        // active.
        if (arguments?.getBoolean(KEY_SHOW_FIRST_TIME) == true) {
            binding.checkDoNotDisplay.visibility = View.GONE
        } else {
            binding.checkDoNotDisplay.setOnClickListener {
                // Saves the current checked state on each click, so unticking stores false again.
                viewModel.doNotShowDPointAgain((it as AppCompatCheckBox).isChecked)
            }
        }

        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (parentFragment is MainFragment) {
            val showFirstTime = arguments?.getBoolean(KEY_SHOW_FIRST_TIME) ?: false
            (parentFragment as MainFragment).onDPointDialogDismiss(showFirstTime)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        private const val KEY_SHOW_FIRST_TIME = "KEY_FIRST_TIME"

        const val TAG = "com.garrebex.ocnmobileone.ui.dpoint.DPointDialog"

        private const val DPOINT_URL = "https://point.d.goo.ne.jp/j/mob/TPTopPage/show"

        fun newInstance(isShowFirstTime: Boolean = false): DPointDialog {
            val args = Bundle().apply {
                putBoolean(KEY_SHOW_FIRST_TIME, isShowFirstTime)
            }
            return DPointDialog().apply {
                arguments = args
            }
        }

        fun openDPointLink(activity: Activity) {
            activity.confirmThenOpenBrowser(DPOINT_URL)
        }
    }
}
