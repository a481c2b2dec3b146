/*
 * Adds extension helpers for activities, fragments and fragment managers that set up the toolbar
 * back arrow, show dialogs and open the store page. The progress dialog helpers route through
 * private FragmentManager functions keyed by the ProgressDialogFragment class name, so a later
 * hide finds what an earlier show added. Fragments use their child manager and activities their
 * support manager, so each host only dismisses its own dialog.
 */
package com.garrebex.ocnmobileone.utils.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.dialog.apndialog.APNSwitchDialog
import com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataDialog
import com.garrebex.ocnmobileone.ui.dialog.suggestbuydata.SuggestBuyDataDialog
import com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchingSavingDialog
import com.garrebex.ocnmobileone.ui.dpoint.DPointDialog
import com.garrebex.ocnmobileone.ui.introducenewcourse.IntroduceNewCourseDialog
import com.garrebex.ocnmobileone.ui.main.home.ChartData
import com.garrebex.ocnmobileone.ui.main.home.remaincapacitydetail.RemainCapacityDetailDialog
import com.garrebex.ocnmobileone.utils.views.ProgressDialogFragment

fun AppCompatActivity.showBackButton() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

fun Fragment.showProgressDialog(
    title: String? = getString(R.string.processing),
    message: String = getString(R.string.msg_loading)
) {
    // Skipped while the fragment is detached, since its child fragment manager is only usable when
    // added.
    if (isAdded) {
        childFragmentManager.showProgressDialog(title, message)
    }
}

fun Fragment.hideProgressDialog() {
    if (isAdded) {
        childFragmentManager.hideProgressDialog()
    }
}

fun AppCompatActivity.showProgressDialog(
    title: String? = getString(R.string.processing),
    message: String = getString(R.string.msg_loading)
) {
    // A finishing activity gets no dialog transaction, so nothing is committed during teardown.
    if (isFinishing.not()) {
        supportFragmentManager.showProgressDialog(title, message)
    }
}

fun AppCompatActivity.hideProgressDialog() {
    if (isFinishing.not()) {
        supportFragmentManager.hideProgressDialog()
    }
}

private fun FragmentManager.showProgressDialog(title: String? = null, message: String) {
    // Dismissing first means repeated show calls replace the dialog instead of stacking copies
    // under one tag.
    hideProgressDialog()
    // showNow commits synchronously, so a hide called right afterwards already finds the fragment
    // by tag. It is not cancelable, so only hideProgressDialog removes it.
    ProgressDialogFragment
        .newInstance(title, message)
        .apply { isCancelable = false }
        .showNow(this, ProgressDialogFragment::class.java.name)
}

private fun FragmentManager.hideProgressDialog() {
    val fragment = this.findFragmentByTag(ProgressDialogFragment::class.java.name)
    // When no dialog is showing, findFragmentByTag returns null and nothing happens.
    if (fragment is DialogFragment) {
        fragment.dismiss()
    }
}

fun FragmentManager.showDPointDialog(
    isShowFirstTime: Boolean = false
) {
    // Each call adds a new instance without checking for one already showing; show commits the
    // transaction it is given.
    DPointDialog.newInstance(isShowFirstTime).show(beginTransaction(), DPointDialog::class.java.name)
}

fun FragmentManager.showIntroduceNewCourseDialog(insufficientRemainingCapacity: Boolean) {
    IntroduceNewCourseDialog.newInstance(insufficientRemainingCapacity).show(beginTransaction(), IntroduceNewCourseDialog::class.java.name)
}

fun FragmentManager.showAPNSwitchDialog() {
    APNSwitchDialog.newInstance().show(beginTransaction(), APNSwitchDialog::class.java.name)
}

fun FragmentManager.showRunOutLowSpeedDataDialog() {
    RunOutLowSpeedDataDialog.newInstance().show(beginTransaction(), RunOutLowSpeedDataDialog::class.java.name)
}

fun FragmentManager.showRemainCapacityDetailDialog(chartData: ChartData) {
    RemainCapacityDetailDialog.newInstance(chartData).show(beginTransaction(), RemainCapacityDetailDialog::class.java.name)
}

fun FragmentManager.showSwitchingDialog(onOrOff: Boolean) {
    // The tag is a fixed string, not the class name, so a lookup must use this exact text.
    SwitchingSavingDialog.newInstance(onOrOff).show(beginTransaction(), "com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchingDialog")
}

fun FragmentManager.showSuggestBuyDataDialog() {
    SuggestBuyDataDialog.newInstance().show(beginTransaction(), SuggestBuyDataDialog::class.java.name)
}

/**
 * Store link opens in the store app when it handles the intent. If startActivity throws, as when
 * no such app exists, the same url goes to openBrowser.
 */
fun Context.navigateToCHPlay() {
    val url = getString(R.string.google_play_link)
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.setPackage("com.android.vending")
        startActivity(intent)
    } catch (e: Exception) {
        openBrowser(url)
    }
}

/**
 * Makes [toolbar] this activity's action bar, when none is set yet, with the back arrow shown.
 */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar) {
    // An existing action bar is kept and toolbar is ignored; the back arrow applies to whichever
    // bar is current.
    if (supportActionBar == null) {
        setSupportActionBar(toolbar)
    }
    showBackButton()
}
