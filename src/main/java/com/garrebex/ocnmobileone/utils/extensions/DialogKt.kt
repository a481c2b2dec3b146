package com.garrebex.ocnmobileone.utils.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.dialog.closefeature.CloseFeatureDialog
import com.garrebex.ocnmobileone.ui.dialog.confirm.ConfirmDialog
import com.garrebex.ocnmobileone.ui.dialog.error.ErrorDialog
import com.garrebex.ocnmobileone.utils.ErrorInfo
import timber.log.Timber

/**
 * Shows [ErrorDialog] with the message of [errorInfo]; [dismissListener] runs when its close button
 * is tapped.
 */
fun FragmentManager.showErrorDialog(errorInfo: ErrorInfo, dismissListener: (() -> Unit)? = null) {
    ErrorDialog.newInstance(errorInfo, dismissListener).show(beginTransaction(), ErrorDialog.TAG)
}

/**
 * Shows [dialog], tagged with its class name; once this manager's state is saved it shows nothing.
 */
fun FragmentManager.showDialog(dialog: DialogFragment) {
    if (!isStateSaved) {
        dialog.show(this, dialog.javaClass.name)
    }
}

/**
 * Shows [ErrorDialog] on [manager] while this fragment is attached; a detached fragment shows
 * nothing.
 */
fun Fragment.showErrorDialog(
    manager: FragmentManager,
    errorInfo: ErrorInfo,
    dismissListener: (() -> Unit)? = null
) {
    if (isAdded) {
        manager.showErrorDialog(errorInfo, dismissListener)
    }
}

/**
 * The progress dialog with its default title and message.
 */
fun Fragment.showProgress() {
    showProgressDialog()
}

fun Fragment.hideProgress() {
    hideProgressDialog()
}

/**
 * The progress dialog while this fragment loads, as [showProgress].
 */
fun Fragment.showLoading() {
    showProgressDialog()
}

fun Fragment.hideLoading() {
    hideProgressDialog()
}

/**
 * Shows [message] under [title] (no title when null) with an OK button over this activity; a
 * finishing activity shows nothing.
 */
fun Activity.showMessageDialog(title: String? = null, message: String) {
    if (!isFinishing) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.text_ok, null)
            .show()
    }
}

/**
 * Shows [message] under [title] over [activity] while this fragment is attached.
 */
fun Fragment.showMessageDialog(activity: Activity, title: String? = null, message: String) {
    if (isAdded) {
        activity.showMessageDialog(title, message)
    }
}

/**
 * Asks [title] in [ConfirmDialog] on [manager]; [confirmAction] runs when the user confirms, and
 * cancelling only closes the dialog.
 */
fun Fragment.showConfirmDialog(manager: FragmentManager, title: String, confirmAction: () -> Unit) {
    ConfirmDialog(
        title = title,
        posButtonStr = getString(R.string.text_ok),
        negButtonStr = getString(R.string.cancel),
        listener = object : ConfirmDialog.ConfirmListener {
            override fun onCancel() {}

            override fun onConfirm() {
                confirmAction()
            }
        }
    ).showDialog(manager)
}

/**
 * The string of [resId] in this fragment's current configuration.
 */
fun Fragment.getStringRes(@StringRes resId: Int): String = requireContext().getString(resId)

/**
 * Opens a link of any scheme (web, tel:, mailto:) in the app that handles it; a link no app
 * handles is only logged.
 */
fun Context.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        Timber.d("No app opens $url")
    }
}

/**
 * Tells the user that a function has ended (1) or is not offered in this version (2), in
 * [CloseFeatureDialog]; either of its buttons then runs [onMethodInvocationSuccess].
 */
fun FragmentManager.showOutdatedFuncDialog(flagExpiration: Int, onMethodInvocationSuccess: () -> Unit) {
    val context = OcnMobileOneApplication.getInstance() ?: return
    val title = context.getString(
        if (flagExpiration == 2) R.string.outdated_func_message_closed else R.string.outdated_func_message_ended
    )
    CloseFeatureDialog.newInstance(title) { onMethodInvocationSuccess() }
        .show(beginTransaction(), CloseFeatureDialog.TAG)
}
