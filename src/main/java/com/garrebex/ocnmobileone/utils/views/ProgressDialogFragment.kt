/*
 * Shows a full-screen progress dialog with an optional title and a message. newInstance puts both
 * strings in the fragment's arguments Bundle, which is kept when the system recreates the
 * fragment, and onCreateView reads them back into the layout's text views. onCreateDialog removes
 * the window title bar, and onActivityCreated then stretches the window to fill the screen with a
 * transparent background, so only the inflated layout shows.
 */
package com.garrebex.ocnmobileone.utils.views

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager.LayoutParams
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garrebex.ocnmobileone.R

class ProgressDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "com.garrebex.ocnmobileone.utils.views.ProgressDialogFragment"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        /**
         * The title defaults to null, which hides the title view; the message is required.
         */
        fun newInstance(
            title: String? = null,
            message: String
        ): ProgressDialogFragment {
            val fragment =
                ProgressDialogFragment()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MESSAGE, message)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.layout_progress_dialog, container, false)
        // Lets the window draw behind the system bars so the transparent status bar colour takes
        // effect.
        dialog?.window?.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        // title
        val textViewTitle = view.findViewById<TextView>(R.id.text_title)
        // A missing title is set to GONE so it takes no space in the layout.
        if (arguments?.getString(KEY_TITLE) == null) {
            textViewTitle.visibility = View.GONE
        } else {
            textViewTitle.text = arguments?.getString(KEY_TITLE)
        }
        // message
        val textViewMessage =
            view.findViewById<TextView>(R.id.text_message)
        // A missing message shows as empty text rather than failing.
        textViewMessage.text = arguments?.getString(KEY_MESSAGE) ?: ""
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Matching the parent in both directions and clearing the default background lets the
        // layout cover the whole screen.
        dialog?.window?.apply {
            setLayout(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        }
    }
}
