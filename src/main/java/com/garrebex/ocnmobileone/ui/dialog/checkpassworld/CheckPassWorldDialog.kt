/*
 * Shows a dialog asking the user to log in again and reports their choice as a Boolean through an
 * optional callback. newInstance attaches the callback, onCreateView logs a display event,
 * inflates the layout and wires three buttons, and onViewCreated fills the texts from string
 * resources. Close and not-now report false, relogin logs an event and reports true, and each then
 * dismisses the dialog.
 */
package com.garrebex.ocnmobileone.ui.dialog.checkpassworld

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.DialogCheckPassWorldBinding
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CheckPassWorldDialog : Hilt_CheckPassWorldDialog() {

    private lateinit var binding: DialogCheckPassWorldBinding

    private val viewModel: TrackingViewModel by viewModels()

    /**
     * Kept only in this instance, not in the arguments Bundle; when it is null, each click handler
     * just dismisses.
     */
    private var callback: ((Boolean) -> Unit)? = null

    var callbackListener: ((Boolean) -> Unit)?
        get() = callback
        set(value) {
            callback = value
        }

    companion object {
        const val CLASS_NAME: String = "com.garrebex.ocnmobileone.ui.dialog.checkpassworld.CheckPassWorldDialog"
        /**
         * Builds the dialog with an empty arguments Bundle and attaches the given callback, which
         * may be null.
         */
        fun newInstance(callback: ((Boolean) -> Unit)?): CheckPassWorldDialog {
            val args = Bundle()
            val fragment = CheckPassWorldDialog()
            fragment.callbackListener = callback
            fragment.arguments = args
            return fragment
        }
    }

    private fun onDismissClick(view: View) {
        callback?.invoke(false)
        dismiss()
    }

    private fun onNotNowClick(view: View) {
        callback?.invoke(false)
        dismiss()
    }

    /**
     * This is the only handler that reports true, and it logs an analytics event before invoking
     * the callback.
     */
    private fun onReloginClick(view: View) {
        viewModel.trackEvent("ログアウト_再ログインのお願い")
        callback?.invoke(true)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Drops the platform title bar, leaving titleText as the only heading; it is requested
            // on the newly created dialog, before any content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so a recreated view logs the display event again.
        viewModel.trackEvent("再ログインのお願いポップアップ表示")
        binding = DialogCheckPassWorldBinding.inflate(inflater, container, false)
        binding.run {
            closeButton.setOnClickListener(::onDismissClick)
            notNowButton.setOnClickListener(::onNotNowClick)
            reloginButton.setOnClickListener(::onReloginClick)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is already set here because onCreateView runs before this method.
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = getString(R.string.check_passworld_title)
        binding.noticeText.text = getString(R.string.check_passworld_notice)
        binding.suggestText.text = getString(R.string.check_passworld_suggest)
        binding.notNowButton.text = getString(R.string.check_passworld_not_now)

        binding.content1Text.text = getString(R.string.check_passworld_content_1)
        binding.content2Text.text = getString(R.string.check_passworld_content_2)
        binding.content3Text.text = getString(R.string.check_passworld_content_3)
        binding.content4Text.text = getString(R.string.check_passworld_content_4)
    }
}
