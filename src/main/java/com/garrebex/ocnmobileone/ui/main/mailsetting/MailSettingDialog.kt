/*
 * Shows a non-cancelable dialog that takes a mail address and password and passes them to
 * MailSettingViewModel.login, then reacts to the view model's UI state. onCreateView asks the view
 * model to load a saved address and observes both the address and uiStateFlow before wiring the
 * views. On success it records a tracking event, emits true on two MainActivity flows and
 * dismisses. An error code is shown inline and highlights errorLayout, while errorInfo goes to a
 * separate error dialog. errorLayout.tag is a flag shared by the password toggle and the text
 * watcher.
 */
package com.garrebex.ocnmobileone.ui.main.mailsetting

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.utils.extensions.afterTextChanged
import com.garrebex.ocnmobileone.utils.extensions.hideProgress
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgress
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.MailSettingBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MailSettingDialog : Hilt_MailSettingDialog() {
    companion object {
        const val TAG = "com.garrebex.ocnmobileone.ui.main.mailsetting.MailSettingDialog"

        fun create() = MailSettingDialog()
    }

    private val trackingViewModel by viewModels<TrackingViewModel>()
    private val mailSettingViewModel by viewModels<MailSettingViewModel>()

    private lateinit var binding: MailSettingBinding

    /**
     * Reads both fields as raw strings; nothing is trimmed or validated here.
     */
    private fun submitCredentials() {
        mailSettingViewModel.login(binding.emailEdit.text.toString(), binding.passwordEdit.text.toString())
    }

    private fun setupViews() {
        binding.sendButton.setOnClickListener { onSendClick(it) }
        binding.passwordEdit.afterTextChanged {
            // The toggle sets this tag to true, and while it is true the highlight is left alone.
            // The tag is then reset to false, so later edits clear the error highlight again.
            if ((binding.errorLayout.tag as Boolean?) != true) {
                binding.errorLayout.isSelected = false
            }
            binding.errorLayout.tag = false
            // Only the password decides whether Send is enabled; an empty address still lets the
            // user submit.
            binding.sendButton.isEnabled = it.isNotEmpty()
        }
        binding.passwordEdit.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.togglePasswordButton.setOnClickListener { onTogglePasswordClick(it) }
    }

    // //////////////////
    // Event Handling
    // //////////////////

    private fun onSendClick(v: View) {
        submitCredentials()
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCredentials()
        }
        // Returning false leaves the action unconsumed, so the input method's default handling
        // still runs after the submit.
        return false
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onTogglePasswordClick(v: View) {
        // A null tag counts as hidden, so the first tap reveals the password; true means plain
        // text is showing.
        val isVisible = binding.togglePasswordButton.tag as Boolean? ?: false
        binding.togglePasswordButton.tag = !isVisible
        binding.errorLayout.tag = true
        if (isVisible) {
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod()
            binding.togglePasswordButton.setImageResource(R.drawable.ic_pw_close)
        } else {
            binding.passwordEdit.transformationMethod = null
            binding.togglePasswordButton.setImageResource(R.drawable.ic_pw_open)
        }
        // Places the cursor at the end of the text after the transformation method is swapped.
        binding.passwordEdit.setSelection(binding.passwordEdit.text.toString().length)
    }

    // //////////////////
    // View Model
    // //////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps can't close the dialog; only the close button or a
        // successful login does.
        isCancelable = false
        binding = MailSettingBinding.inflate(layoutInflater)
        // Loading is requested before the observers are attached, and the address observer below
        // pre-fills the email field.
        this.mailSettingViewModel.loadEmail()
        this.mailSettingViewModel.email.asLiveData().observe(viewLifecycleOwner) { address ->
            this.binding.emailEdit.setText(address)
        }
        mailSettingViewModel.uiStateFlow.asLiveData().observe(viewLifecycleOwner) {
            if (it.isLoading) {
                showProgress()
            } else {
                hideProgress()
            }
            if (it.isSuccess == true) {
                trackingViewModel.trackEvent("メール機能設定_ON")
                // emit is a suspend call, so it runs in a coroutine; dismiss() is called right
                // after launching it, without waiting.
                lifecycleScope.launch {
                    (activity as MainActivity?)?.mailSettingEnabledFlow()?.emit(true)
                    (activity as MainActivity?)?.mailSettingCompletedFlow()?.emit(true)
                }
                dismiss()
            }
            val errorCode = it.errorMessage
            if (errorCode != null) {
                this.binding.errorLayout.isSelected = true
                // "M1003" gets the wrong-password text. Any other code gets the generic text plus
                // the code in brackets, so "E9" becomes the generic text followed by "(E9)", and
                // an empty code adds nothing.
                val message = if (errorCode == "M1003") {
                    getString(R.string.err_mail_setting_wrong_pw)
                } else {
                    "${getString(R.string.err_mail_setting_other)}${if (errorCode.isNotEmpty()) "($errorCode)" else ""}"
                }
                this.binding.errorText.text = message
                this.binding.errorText.visibility = View.VISIBLE
            } else {
                // errorInfo is only checked when there is no inline error code.
                val currentDialogMessage = it.errorInfo
                if (currentDialogMessage != null) {
                    activity?.supportFragmentManager?.let { manager ->
                        showErrorDialog(manager, currentDialogMessage) {
                            hideProgress()
                        }
                    }
                }
                // INVISIBLE rather than GONE, so the dialog keeps its height while no error shows.
                this.binding.errorText.visibility = View.INVISIBLE
            }
        }
        setupViews()
        return binding.root
    }
}
