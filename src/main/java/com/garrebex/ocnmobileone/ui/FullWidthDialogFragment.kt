package com.garrebex.ocnmobileone.ui

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose window takes the whole screen width.
 */
open class FullWidthDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
