/*
 * Shows an error message from a parcelled ErrorInfo, with a title, clickable links and a close
 * button. newInstance puts the ErrorInfo in the argument bundle and keeps the dismiss callback on
 * the instance. onCreateView reads the bundle back to fill the text and decide whether to hide the
 * title.
 */
package com.garrebex.ocnmobileone.ui.dialog.error

import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.ErrorInfo
import com.garrebex.ocnmobileone.utils.extensions.getStringRes
import com.garrebex.ocnmobileone.utils.extensions.openUrl

import dagger.hilt.android.AndroidEntryPoint

import com.garrebex.ocnmobileone.databinding.DialogErrorBinding

import me.saket.bettermovementmethod.BetterLinkMovementMethod

@AndroidEntryPoint
class ErrorDialog : Hilt_ErrorDialog() {

    /**
     * Held only on this instance, not in the argument bundle. The close button dismisses and then
     * invokes it, but a link tap never invokes it.
     */
    var dismissListener: (() -> Unit)? = null
    private lateinit var binding: DialogErrorBinding

    companion object FACTORY {
        const val TAG = "com.garrebex.ocnmobileone.ui.dialog.error.ErrorDialog"
        const val ARG_MSG_KEY = "KEY_ERROR_DIALOG_MSG"

        /**
         * The ErrorInfo travels as a Parcelable under ARG_MSG_KEY so onCreateView can read it
         * back. The listener may be null.
         */
        fun newInstance(
            msg: ErrorInfo,
            listener: (() -> Unit)? = null
        ): ErrorDialog {
            val args = Bundle().apply {
                this.putParcelable(ARG_MSG_KEY, msg)
            }
            return ErrorDialog().apply {
                this.dismissListener = listener
                this.arguments = args
            }
        }

        /**
         * Returns true after handing the URL to the host activity and dismissing. If the dialog is
         * no longer added there is no activity to use, so it returns false.
         */
        private fun onLinkClicked(
            dialog: ErrorDialog,
            textView: TextView,
            url: String
        ): Boolean =
            if (dialog.isAdded) {
                val manager = dialog.requireActivity()
                manager.openUrl(url)
                dialog.dismiss()
                true
            } else {
                false
            }

        private fun onCloseClicked(
            dialog: ErrorDialog,
            view: View,
        ) {
            dialog.dismiss()
            dialog.dismissListener?.invoke()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogErrorBinding.inflate(inflater, container, false)

        arguments?.getParcelable<ErrorInfo>(ARG_MSG_KEY)?.run {
            binding.messageText.text = message
        }

        binding.titleText.text = getString(R.string.error_dialog_title)

        // URLリンクを設定
        Linkify.addLinks(binding.messageText, Linkify.ALL)
        // Linkify turns URLs and similar text into link spans, and this movement method routes
        // taps on them to onLinkClicked.
        binding.messageText.movementMethod = BetterLinkMovementMethod.newInstance().apply {
            this.setOnLinkClickListener { textView, url -> onLinkClicked(this@ErrorDialog, textView, url) }
        }

        binding.closeButton.setOnClickListener { view -> onCloseClicked(this, view) }

        // The title is hidden for the concurrent capacity-add message, matched by its resource
        // string text, and for code "80".
        arguments?.getParcelable<ErrorInfo>(ARG_MSG_KEY)?.run {
            if (this.message == getStringRes(R.string.error_add_capacity_same_time)) {
                binding.titleText.visibility = View.GONE
            }
            if (this.code == "80") {
                binding.titleText.visibility = View.GONE
            }
        }

        // A false showTitle also hides the title. No check sets it visible again, so any one of
        // them is enough.
        arguments?.getParcelable<ErrorInfo>(ARG_MSG_KEY)?.run {
            if (!this.showTitle) {
                binding.titleText.visibility = View.GONE
            }
        }

        return binding.root
    }
}
