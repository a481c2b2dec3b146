/*
 * Shows a confirmation dialog with a warning icon, a title taken from its arguments and two
 * buttons that report true (OK) or false (Cancel) to an optional callback and then dismiss. Create
 * it through newInstance, which puts the title in the arguments bundle and sets the callback on
 * the instance. The callback is a plain field and is not in the arguments, so an instance
 * re-created from its arguments starts with a null callback, and its buttons then only close it.
 */
package com.garrebex.ocnmobileone.ui.dialog.closefeature

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.garrebex.ocnmobileone.R
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.DialogCloseFeatureBinding

/**
 * 特権機能停止ダイアログ
 */
@AndroidEntryPoint
class CloseFeatureDialog : Hilt_CloseFeatureDialog() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: DialogCloseFeatureBinding

    /**
     * Null is allowed; the buttons then only dismiss.
     */
    var callback: ((Boolean) -> Unit)? = null

    /**
     * ダイアログ表示
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the window title bar, so the title appears only in the layout's own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    /**
     * ViewBinding
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCloseFeatureBinding.inflate(inflater, container, false).apply {
            closeFeatureCancel.setOnClickListener(::onNoClicked)
            closeFeatureOk.setOnClickListener(::onYesClicked)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when the dialog was built without arguments, as with a bare
        // constructor call instead of newInstance.
        val title = requireArguments().getString(ARG_TITLE)
        binding.closeFeatureTitle.text = title
        binding.closeFeatureIcon.setImageResource(R.drawable.icon_warning)
    }

    private fun onYesClicked(view: View) {
        // The callback runs before dismiss is called.
        callback?.invoke(true)
        dismiss()
    }

    private fun onNoClicked(view: View) {
        callback?.invoke(false)
        dismiss()
    }

    companion object {
        const val TAG = "com.garrebex.ocnmobileone.ui.dialog.closefeature.CloseFeatureDialog"

        private const val ARG_TITLE = "TITLE"

        fun newInstance(title: String, callback: ((Boolean) -> Unit)?): CloseFeatureDialog {
            val args = Bundle().apply {
                // Only the title goes into the arguments; the callback is set on the instance
                // below.
                putString(ARG_TITLE, title)
            }

            return CloseFeatureDialog().apply {
                this.callback = callback
                this.arguments = args
            }
        }
    }
}
