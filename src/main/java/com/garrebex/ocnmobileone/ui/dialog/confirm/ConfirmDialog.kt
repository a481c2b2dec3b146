/*
 * Builds an AlertDialog from constructor values (an optional title, a message and two button
 * labels) and passes button presses to a ConfirmListener after dismissing. The values are held
 * only in constructor properties, not in arguments. An instance made with every default has
 * nothing to show, and onResume closes it. showDialog shows it under the class's simple name as
 * tag.
 */
package com.garrebex.ocnmobileone.ui.dialog.confirm

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrebex.ocnmobileone.R

class ConfirmDialog(
    private val title: String? = null,
    private val message: String = "",
    private val posButtonStr: String = "",
    private val negButtonStr: String = "",
    private val listener: ConfirmListener? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity is null when the fragment is not attached; building then fails with
        // IllegalStateException.
        return activity?.let { context ->

            val builder = AlertDialog.Builder(context).also { builder ->
                title?.let { title -> builder.setTitle(title) }
                builder.setMessage(message)
                    .setPositiveButton(posButtonStr, this::onPositiveClicked)
                    .setNegativeButton(negButtonStr, this::onNegativeClicked)
            }

            val dialog = builder.create().also { dialog ->
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
                dialog.setOnShowListener { onDialogShow(dialog) }
            }

            dialog

        } ?: throw IllegalStateException("Activity can not be null")
    }

    override fun onResume() {
        super.onResume()
        // Nothing to show: close the empty dialog
        if (title.isNullOrEmpty() && message.isEmpty() && posButtonStr.isEmpty() && negButtonStr.isEmpty()) {
            dismiss()
        }
    }

    fun showDialog(manager: FragmentManager) {
        try {
            // The tag is "ConfirmDialog".
            show(manager, ConfirmDialog::class.java.simpleName)
        } catch (e: Exception) {
        }
    }

    private fun onDialogShow(alertDialog: AlertDialog) {
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
    }

    private fun onPositiveClicked(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed first, and the listener is called after that.
        dismiss().also {
            listener?.onConfirm()
        }
    }

    private fun onNegativeClicked(dialog: DialogInterface, which: Int) {
        dismiss().also {
            listener?.onCancel()
        }
    }

    /**
     * onConfirm follows the positive button and onCancel the negative one. No other path in this
     * class calls the listener.
     */
    interface ConfirmListener {
        fun onCancel()
        fun onConfirm()
    }
}
