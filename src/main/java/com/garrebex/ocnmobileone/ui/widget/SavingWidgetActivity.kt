/*
 * Runs a short-lived screen, opened from the saving widget, that flips the line's saving mode and
 * then closes. onResume reads the widget's state from the intent, keeps the opposite value and
 * sends it to HomeViewModel.saveMode. A saveModeResult observer shows progress or errors, or on
 * success refreshes the widgets and tracks the event. A switchingSavingDialogView observer may
 * open MainActivity before finishing.
 */
package com.garrebex.ocnmobileone.ui.widget

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.home.HomeViewModel
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SavingWidgetActivity : Hilt_SavingWidgetActivity() {
    /**
     * Android 8.0 (API 26) throws when a translucent activity such as this one asks for an
     * orientation; while this is true, orientation requests are ignored.
     */
    var disableRequestOrientation = false

    /**
     * While the flag is set, the request is dropped instead of being passed to the platform.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (!disableRequestOrientation) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    internal val trackingViewModel: TrackingViewModel by viewModels()

    private var currentSavingState: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so that orientation requests made during it are
        // already ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            disableRequestOrientation = true
        }
        super.onCreate(savedInstanceState)
        homeViewModel.saveModeResult.asLiveData().observe(this) {
            // Null emissions are skipped. A loading emission leaves the progress dialog up until a
            // later emission arrives.
            it ?: return@observe
            if (it.loading) {
                showProgressDialog()
                return@observe
            }
            hideProgressDialog()
            // The error text comes from a string resource, and the activity finishes only when the
            // dialog's callback runs.
            it.error?.let { resId ->
                showErrorDialog(message = getString(resId)) {
                    finish()
                }
                return@observe
            }
            it.success?.let {
                notifySavingWidgetsUpdate()
                trackingViewModel.trackSaveModeWidget(Bundle())
                homeViewModel.checkShowSwitchSavingDialog()
            }
        }
        homeViewModel.switchingSavingDialogView.asLiveData().observe(this) {
            hideProgressDialog()
            // currentSavingState already holds the requested value. A widget showing "1" makes
            // onResume store "0", so this branch checks doNotShowSwitchOn.
            if (currentSavingState == "0") {
                if (!it.doNotShowSwitchOn)
                    showMainApp()
            } else if (currentSavingState == "1") {
                if (!it.doNotShowSwitchOff)
                    showMainApp()
            }
            // The activity finishes whether or not MainActivity was started.
            finish()
        }
    }

    private fun showMainApp() {
        Intent(this@SavingWidgetActivity, MainActivity::class.java).apply {
            // This passes the requested state, not the one the widget showed.
            putExtra(SavingWidgetProvider.EXTRA_CURRENT_SAVING_STATE, currentSavingState)
        }.also {
            startActivity(it)
        }
    }

    override fun onResume() {
        super.onResume()
        currentSavingState =
            intent?.extras?.getString(SavingWidgetProvider.EXTRA_CURRENT_SAVING_STATE)
        // When the intent has no extra, the activity closes without sending a request.
        if (currentSavingState == null) {
            finish()
            return
        }
        // Request the opposite of the state shown on the widget.
        if (currentSavingState == "0") {
            currentSavingState = "1"
            homeViewModel.saveMode("1")
        } else {
            currentSavingState = "0"
            homeViewModel.saveMode("0")
        }
    }

    internal val homeViewModel: HomeViewModel by viewModels()
}
