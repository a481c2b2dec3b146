/*
 * Shows a feedback form whose state lives in activity-scoped view models and reacts to changes in
 * that state. Typed detail text is checked for disallowed symbols and counted. A permission flag
 * opens a media picker, whose results are merged into a list of at most five items, and files over
 * 10 MB are flagged. The send button is enabled again after every such change, and also when the
 * checkbox is toggled. A back press asks for confirmation, then clears the form and returns to the
 * top screen.
 */
package com.garrebex.ocnmobileone.ui.feedback

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.dialog.confirm.ConfirmDialog
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.MainViewModel
import com.garrebex.ocnmobileone.utils.extensions.applyOnResume
import com.garrebex.ocnmobileone.utils.extensions.createDialog
import com.garrebex.ocnmobileone.utils.extensions.fileSizeMb
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FeedbackBinding
import java.util.regex.Pattern

@AndroidEntryPoint
class FeedbackFragment : Hilt_FeedbackFragment() {

    /**
     * Set in onCreateView, so every use must come after the view has been created.
     */
    private lateinit var binding: FeedbackBinding
    /**
     * Created the first time submitting becomes true and reused after that, so only one progress
     * dialog exists.
     */
    private var dialog: Dialog? = null

    /**
     * Scoped to the host activity, so the form's values outlive this fragment's view and are
     * shared with the activity's other fragments.
     */
    private val viewModel: FeedbackViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun getTitle() = viewModel.header

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackBinding.inflate(inflater, container, false).apply {
            viewModel = this@FeedbackFragment.viewModel
            lifecycleOwner = this@FeedbackFragment.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        activity?.applyOnResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.submitting.observe(viewLifecycleOwner) { submitting ->
            activity?.run {
                if (submitting) {
                    if (dialog == null) dialog = createDialog()
                    dialog?.show()
                } else {
                    dialog?.also { if (it.isShowing) it.dismiss() }
                }
            }
        }
        registerBackCallback()
        // Each new detail value runs the symbol check, refreshes the character counter and
        // re-evaluates the send button.
        viewModel.detail.observe(viewLifecycleOwner, ::updateText)
        viewModel.permissionGranted.observe(viewLifecycleOwner, ::onPickerRequested)
        viewModel.inputChanged.observe(viewLifecycleOwner, ::onSendCompleted)
        binding.checkBox.setOnCheckedChangeListener(::onCheckChanged)
        // The lambda reads mainViewModel.contracts each time it is called instead of capturing the
        // value once.
        viewModel.nBanViews = { mainViewModel.contracts }
    }

    private fun updateText(text: String?) {
        val input = text ?: ""
        // Flags input that contains any of the disallowed symbol characters
        val hasEmoji = Pattern
            .compile("[\\+\\-*/<>=~!@#%^&|`?]")
            .matcher(input)
            .find()
        // A match disables sending through the hasCategoryChecked condition in updateSendButton.
        viewModel.hasCategoryChecked.value = hasEmoji
        binding.detailInput.setText(input)
        binding.countText.text = String.format(getString(R.string.feedback_count), input.length)
        updateSendButton()
    }

    private val mediaPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            // Put newly picked items in front of the current ones without duplicates, keeping at most five
            var newUris: ArrayList<Uri> = viewModel.imageUris.value ?: ArrayList<Uri>()

            // Picked items that are already in the list are dropped, so existing entries keep
            // their place. Example: existing [b,c] and picked [a,b] reverse to [b,a], b is
            // removed, and inserting at the front gives [a,b,c].
            val newImageList= uris.reversed()
            val imageList = ArrayList(newImageList)
            newUris.forEach {uri ->
                if (imageList.contains(uri)) imageList.remove(uri)
            }
            newUris.addAll(0, imageList)

            // Keeps only the first five entries. With 4 existing and 3 picked, the list holds 7 and
            // indices 0 to 4 are kept.
            val imageList2 = ArrayList(if (newUris.size > 5) newUris.subList(0, 5) else newUris)

            // Only the kept entries are measured, and a single file over 10 MB is enough to block
            // sending.
            val hasBigSizeImage =
                imageList2.firstOrNull { uri -> requireActivity().fileSizeMb(uri) > 10.0 }
            viewModel.hasOversizedImage.value = if (hasBigSizeImage != null) true else false
            viewModel.imageUris.value = imageList2

            updateSendButton()
    }

    private fun onPickerRequested(permitted: Boolean) {
        if (permitted) {
            mediaPickerLauncher.launch("image/* video/*")
            // LiveData resends its last value to new observers, so clearing the flag stops the
            // picker from opening again when the view is recreated.
            viewModel.permissionGranted.value = false
        }
    }

    private fun onSendCompleted(reset: Boolean) {
        if (reset) {
            updateSendButton()
            // Clearing the flag makes it a one-shot signal and stops it from firing again on
            // redelivery.
            viewModel.inputChanged.value = false
        }
    }

    private fun updateSendButton() {
        // A null flag counts as unchecked because of the != true tests. All five conditions must
        // hold.
        binding.sendButton.isEnabled =
            !viewModel.category.value.isNullOrEmpty() &&
                    !viewModel.detail.value.isNullOrEmpty() &&
                    viewModel.hasCategoryChecked.value != true &&
                    viewModel.hasOversizedImage.value != true &&
                    binding.checkBox.isChecked
    }

    private fun onCheckChanged(button: CompoundButton?, checked: Boolean) {
        updateSendButton()
    }

    private fun registerBackCallback() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Enabled from the start, so every back press here shows the confirmation instead of the
     * default back navigation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ConfirmDialog(
                title = getString(R.string.verification),
                message = getString(R.string.feedback_data_not_save),
                posButtonStr = getString(R.string.feedback_moving),
                negButtonStr = getString(R.string.cancel_text),
                listener = object : ConfirmDialog.ConfirmListener {
                    override fun onCancel() {}

                    override fun onConfirm() {
                        // The host must be MainActivity, or this cast throws ClassCastException.
                        val activity = requireActivity() as MainActivity
                        // The form is cleared before leaving so the next visit starts empty.
                        viewModel.resetForm()
                        activity.returnToTop()
                    }
                }
            ).showDialog(childFragmentManager)
        }
    }

    companion object {
        fun create() = FeedbackFragment()
    }
}
