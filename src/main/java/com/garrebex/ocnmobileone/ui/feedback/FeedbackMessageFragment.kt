/*
 * Lets the user write a feedback message, showing a live character count and restoring any earlier
 * draft from a FeedbackViewModel shared with the host activity. On send, the trimmed text is
 * written back to that view model and the screen goes back. Input setup runs in onViewCreated
 * because it needs the binding inflated in onCreateView. The text selection and insertion menus
 * are cut down to copy and paste.
 */
package com.garrebex.ocnmobileone.ui.feedback

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.hideKeyboard
import com.garrebex.ocnmobileone.utils.extensions.afterTextChanged
import com.garrebex.ocnmobileone.utils.extensions.setupActivity
import com.garrebex.ocnmobileone.utils.extensions.showKeyboard
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentFeedbackMessageBinding

@AndroidEntryPoint
class FeedbackMessageFragment : Hilt_FeedbackMessageFragment() {

    companion object {
        fun newInstance() = FeedbackMessageFragment()
    }

    private lateinit var binding: FragmentFeedbackMessageBinding

    /**
     * Scoped to the activity, so detail outlives this fragment and can be read after it is popped.
     */
    private val viewModel: FeedbackViewModel
            by activityViewModels()

    override fun getTitle(): String =
        getString(R.string.feedback_enter_comment)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedbackMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { setupActivity(it) }
        setupInput()
    }

    private val allowedMenuIds = arrayOf(
        android.R.id.copy,
        android.R.id.paste
    )

    private fun setupInput() = binding.apply {

        // The count is the raw length including whitespace, so "ab " shows 3 even though sending
        // stores "ab".
        editTextFeedback.afterTextChanged { text ->
            textCount.text =
                String.format(getString(R.string.feedback_message_count), text.length)
        }

        sendButton.setOnClickListener { onSendClicked(it) }

        // Posted so the draft is restored and the keyboard requested only after the view is
        // attached and laid out.
        editTextFeedback.post { restoreDraft() }

        // テキスト選択メニューをコピーと貼り付けのみに制限する処理
        val callback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean =
                true

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // Ids are collected first and removed afterwards, because removing by index inside
                // the loop would shift later items and skip some.
                val removeIds = mutableListOf<Int>()

                menu?.let {
                    for (i in 0 until it.size()) {
                        val old = it.getItem(i)
                        if (old.itemId !in allowedMenuIds) {
                            removeIds.add(old.itemId)
                        }
                    }
                }

                removeIds.forEach { itemId ->
                    menu?.removeItem(itemId)
                }

                return true
            }

            // Returning false leaves copy and paste to the default handling.
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
                false

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }

        editTextFeedback.customSelectionActionModeCallback = callback
        // customInsertionActionModeCallback exists only from API 23, so older devices only prune
        // the selection menu.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            editTextFeedback.customInsertionActionModeCallback = callback
        }
    }

    private fun onSendClicked(view: View) {

        // Trimmed, so "  hi \n" is saved as "hi" and blank input as an empty string.
        viewModel.detail.value =
            binding.editTextFeedback.text.toString().trim()

        hideKeyboard(this)
        requireActivity().onBackPressed()
    }

    private fun restoreDraft() = binding.apply {
        editTextFeedback.requestFocus()

        // A null detail becomes empty, and the cursor goes to the end, so for "hello" the
        // selection is 5.
        val draft = viewModel.detail.value ?: ""
        editTextFeedback.setText(draft)
        editTextFeedback.setSelection(draft.length)

        showKeyboard(this@FeedbackMessageFragment, editTextFeedback)
    }
}
