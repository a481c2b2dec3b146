/*
 * Shows a dialog telling the user that save mode was switched on or off. newInstance stores the
 * on/off flag in the arguments bundle. onCreateView inflates the layout and makes the close and OK
 * buttons dismiss the dialog. onViewCreated then reads the flag to choose the title, text and
 * image, and to choose which ViewModel setter the checkbox calls.
 */
package com.garrebex.ocnmobileone.ui.dialog.switchsaving

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.DialogSwitchingSavingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SwitchingSavingDialog : Hilt_SwitchingSavingDialog() {

    private lateinit var binding: DialogSwitchingSavingBinding

    private val viewModel: SwitchSavingViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val created = super.onCreateDialog(savedInstanceState)
        // The title feature is requested right after the base dialog is created, because it must
        // happen before the dialog's content view is set.
        created.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return created
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogSwitchingSavingBinding.inflate(inflater, container, false)

        binding.imageClose.setOnClickListener {
            dismiss()
        }
        binding.btnSwitchingOk.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the dialog was built without arguments, so it has to be
        // created through newInstance; a true flag selects the save-mode-on variant.
        if (requireArguments().getBoolean(DATA_HOME_TO_SWITCHING_DIALOG)) {
            binding.apply {
                tvSwitchContent.text = getString(R.string.msg_switching_dialog_on)
                textTitle.text =getString(R.string.msg_save_mode_on_title)
                ivSwitchIllustrator.setImageResource(R.drawable.bg_switch_save_mode_on)
                cbSwitchingDialog.setOnClickListener {
                    // Every click stores the checkbox's current state, so unchecking it again
                    // writes false.
                    viewModel.setCheckedSwitchOnDialog(binding.cbSwitchingDialog.isChecked)
                }
            }
        } else {
            binding.apply {
                tvSwitchContent.text = getString(R.string.msg_switching_dialog_off)
                textTitle.text =getString(R.string.msg_save_mode_off_title)
                ivSwitchIllustrator.setImageResource(R.drawable.bg_switch_save_mode_off)
                cbSwitchingDialog.setOnClickListener {
                    viewModel.setCheckedSwitchOffDialog(binding.cbSwitchingDialog.isChecked)
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key that carries the on/off flag from newInstance to onViewCreated.
         */
        private const val DATA_HOME_TO_SWITCHING_DIALOG = "HOME2SWITCHING"
        const val TAG = "com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchingDialog"
        /**
         * Passing true shows the switch-on variant and false shows the switch-off variant.
         */
        fun newInstance(onOroff: Boolean) =
            SwitchingSavingDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(DATA_HOME_TO_SWITCHING_DIALOG, onOroff)
                }
            }
    }
}
