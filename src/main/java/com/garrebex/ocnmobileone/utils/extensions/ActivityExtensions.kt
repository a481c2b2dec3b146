package com.garrebex.ocnmobileone.utils.extensions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.databinding.LayoutProgressDialogBinding

/**
 * Lookups for view models, which hold no context of their own: strings come from the running
 * application.
 */
object ActivityExtensions {

    fun getString(@StringRes id: Int): String =
        OcnMobileOneApplication.getInstance()?.getString(id).orEmpty()

    /**
     * The size of the file behind the uri, in megabytes; 0 when the provider tells no size.
     */
    fun getFileSize(context: Context, uri: Uri): Double = context.fileSizeMb(uri)
}

fun Context.fileSizeMb(uri: Uri): Double {
    val bytes = contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else 0L
    } ?: 0L
    return bytes / (1024.0 * 1024.0)
}

/**
 * A progress dialog that only the code closes, for work the screen waits on.
 */
fun Activity.createDialog(): Dialog = Dialog(this).apply {
    setContentView(LayoutProgressDialogBinding.inflate(layoutInflater).root)
    setCancelable(false)
}

/**
 * Closes the keyboard a previous screen left open over this one.
 */
fun Activity.applyOnResume() {
    currentFocus?.let { view ->
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Lets the window shrink above the keyboard, so a form's buttons stay reachable while typing.
 */
fun setupActivity(activity: Activity) {
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun hideKeyboard(fragment: Fragment) {
    val view = fragment.view ?: return
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun showKeyboard(fragment: Fragment, view: View) {
    (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
