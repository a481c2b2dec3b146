package com.garrebex.ocnmobileone.utils.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.dialog.closefeature.CloseFeatureDialog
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
 * Shows [message] alone (no title) in [ErrorDialog] over this activity; an activity without a
 * fragment manager, or one that is finishing, shows nothing.
 */
fun Activity.showMessageDialog(message: String) {
    if (this is FragmentActivity && !isFinishing) {
        supportFragmentManager.showErrorDialog(ErrorInfo(message = message, showTitle = false))
    }
}

/**
 * Shows [message] over [activity] while this fragment is attached.
 */
fun Fragment.showMessageDialog(activity: Activity, message: String) {
    if (isAdded) {
        activity.showMessageDialog(message)
    }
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
