/*
 * Context extensions that start the browser, the in-app web view and the PDF viewer, show themed
 * dialogs whose button handlers come from the caller, read asset text, and expose one Preferences
 * DataStore. showWebView chooses between the web view and the browser. confirmThenOpenBrowser
 * chains the confirmation dialog into openBrowser. Every dialog here uses R.style.AlertDialogTheme
 * and setCancelable(false), so it can only be closed with one of its buttons.
 */
package com.garrebex.ocnmobileone.utils.extensions

import android.content.Context
import com.garrebex.ocnmobileone.fcm.analytics.AnalyticsTracker
import android.content.DialogInterface.OnClickListener
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.pdfviewer.PdfViewerActivity
import com.garrebex.ocnmobileone.ui.webview.WebViewActivity

const val DATA_STORE_FILE_NAME = "ocn-data-store"

/**
 * The preferencesDataStore delegate keeps one DataStore per process for this file name, so every
 * Context reading this property gets the same instance. A second delegate with the same name would
 * open the same file twice.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = DATA_STORE_FILE_NAME)

fun Context.readTextFromAsset(fileName: String): String {
    // use closes the reader even if readText throws. An asset name that does not exist makes open
    // throw an IOException.
    return assets.open(fileName).bufferedReader().use { it.readText() }
}

fun Context.confirmToOpenBrowser(
    positiveListener: OnClickListener,
    negativeListener: OnClickListener
) {
    AlertDialog.Builder(this, R.style.AlertDialogTheme)
        .setCancelable(false)
        .setTitle(getString(R.string.verification))
        .setMessage(getString(R.string.open_in_your_default_browser_app))
        .setPositiveButton(getString(R.string.text_ok), positiveListener)
        .setNegativeButton(getString(R.string.text_cancel), negativeListener)
        .show()
}

fun Context.confirmThenOpenBrowser(link: String) {
    this.confirmToOpenBrowser(
        { dialog, id -> // confirm to open in default browser app
            openBrowser(link)
            // The dialog is cancelled only after openBrowser returns.
            dialog.cancel()
        },
        { dialog, id -> // canceled
            dialog.cancel()
        }
    )
}

fun Context.openBrowser(
    link: String,
    activityResultLauncher: ActivityResultLauncher<Intent>? = null
) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    // launch returns Unit, never null, so startActivity runs only when no launcher is passed.
    // Passing a launcher lets the caller receive the result.
    activityResultLauncher?.launch(intent)
        ?: startActivity(intent)
}

fun Context.openWebView(
    title: String,
    url: String,
    activityResultLauncher: ActivityResultLauncher<Intent>? = null
) {
    val intent = Intent(this, WebViewActivity::class.java)
        .apply {
            // The receiving activity has to read these exact string keys to get the title and URL.
            putExtra("EXTRA_WEB_TITLE", title)
            putExtra("EXTRA_WEB_URL", url)
        }

    activityResultLauncher?.launch(intent)
        ?: startActivity(intent)
}

fun Context.openPdfViewer(title: String, pdfFileName: String) {
    val intent = Intent(this, PdfViewerActivity::class.java).apply {
        // These keys must match the ones the PDF viewer reads for its title and asset file name.
        putExtra("EXTRA_PDF_TITLE", title)
        putExtra("EXTRA_PDF_FILE_NAME", pdfFileName)
    }
    startActivity(intent)
}

fun Context.showSubscribeToMaintenanceDialog(
    positiveListener: OnClickListener,
    negativeListener: OnClickListener
) {
    AlertDialog.Builder(this, R.style.AlertDialogTheme)
        .setCancelable(false)
        .setTitle(getString(R.string.verification))
        .setMessage(getString(R.string.do_you_want_to_be_notified_of_maintenance))
        .setPositiveButton(getString(R.string.receive), positiveListener)
        .setNegativeButton(getString(R.string.can_not_accept), negativeListener)
        .show()
}

/**
 * The default title is looked up from resources on each call, so it follows the current locale.
 * The message has to be given.
 */
fun Context.showErrorDialog(
    title: String = this.getString(R.string.error_dialog_title),
    message: String,
    onPositiveListener: (() -> Unit)? = null
) {
    AlertDialog.Builder(this, R.style.AlertDialogTheme)
        .setCancelable(false)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(getString(R.string.text_ok)) { dialog, _ ->
            dialog.cancel()
            // The dialog is cancelled before the callback runs, so the callback can show a new
            // dialog without this one still on screen.
            onPositiveListener?.invoke()
        }
        .show()
}

fun Context.showSwitchAccountConfirmation(
    positiveListener: OnClickListener,
    negativeListener: OnClickListener
) {
    AlertDialog.Builder(this, R.style.AlertDialogTheme)
        .setCancelable(false)
        .setTitle(this.getString(R.string.verification))
        .setMessage(getString(R.string.msg_switch_account_confirmation))
        .setPositiveButton(this.getString(R.string.text_ok), positiveListener)
        .setNegativeButton(this.getString(R.string.text_cancel), negativeListener)
        .show()
}

fun Context.showNoticeNotificationDialog(
    message: String?,
    link: String?,
    positiveListener: OnClickListener,
    negativeListener: OnClickListener
) {
    val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        .setCancelable(false)
        .setTitle(getString(R.string.menu_notice))
        .setMessage(message ?: "")
        .setPositiveButton(getString(R.string.text_ok), positiveListener)

    // Only notices with a link offer a cancel button
    if (link != null) {
        builder.setNegativeButton(getString(R.string.text_cancel), negativeListener)
    }
    // When link is null the dialog has only OK, and negativeListener is never called.
    builder.show()
}

/**
 * Shows the link in the app's web view under the title; a link to another site (isLinkam) opens in
 * the browser after confirmation instead.
 */
fun showWebView(contextActivity: Context, title: String, link: String, isLinkam: Boolean = false) {
    // openWebView is called without a launcher, so the web view is started with startActivity and
    // no result comes back.
    if (isLinkam) {
        contextActivity.confirmThenOpenBrowser(link)
    } else {
        contextActivity.openWebView(title, link)
    }
}

/**
 * Logs a Firebase Analytics event with no parameters.
 */
fun Context.logAnalyticsEvent(name: String) {
    AnalyticsTracker.logEvent(name)
}

/**
 * The string of [resId] in this context's locale.
 */
fun Context.stringOf(@StringRes resId: Int): String = getString(resId)
