/*
 * Handles a widget tap by either reloading data or flipping the saving mode, then opening the main
 * app only when a follow-up dialog is due, and finishing. onResume picks the path from the intent
 * and starts the request. The four observers registered in onCreate react to the view-model
 * results and drive the progress dialog, error dialogs, widget refreshes and tracking.
 * currentSavingState carries the newly requested mode from onResume to showMainApp.
 */
package com.garrebex.ocnmobileone.ui.widget

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.MainViewModel
import com.garrebex.ocnmobileone.ui.main.home.HomeViewModel
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FullInfoWidgetActivity : Hilt_FullInfoWidgetActivity() {
    /**
     * Android 8.0 (API 26) throws when a translucent activity such as this one asks for an
     * orientation; while this is true, orientation requests are ignored.
     */
    var disableRequestOrientation = false

    /**
     * The flag is set before super.onCreate, so it already applies to any orientation request made
     * during base-class setup.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (!disableRequestOrientation) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }


    private val mainViewModel: MainViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()

    /**
     * Holds the mode just requested, not the one received. For example, an extra of "0" leaves "1"
     * here.
     */
    private var currentSavingState: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            disableRequestOrientation = true
        }
        super.onCreate(savedInstanceState)

        // Null emissions are skipped. A non-null error shows a dialog that finishes the activity
        // when dismissed. On success, widgets are refreshed and checkShowSwitchSavingDialog is
        // called, whose result reaches the observer below.
        homeViewModel.saveModeResult.asLiveData().observe(this) {
            if (it == null) return@observe

            if (it.loading) {
                showProgressDialog()
            } else {
                hideProgressDialog()

                it.error?.let { exception ->
                    showErrorDialog(message = getString(exception)) { finish() }
                    return@observe
                }

                if (it.success != null) {
                    notifySavingWidgetsUpdate()
                    trackingViewModel.trackSaveModeWidget(Bundle())
                    homeViewModel.checkShowSwitchSavingDialog()
                }
            }
        }

        homeViewModel.switchingSavingDialogView.asLiveData().observe(this) {
            hideProgressDialog()

            when {
                // MainActivity opens only when the do-not-show flag paired with the requested
                // state is unset. In every case the activity then finishes.
                currentSavingState == "0" && !it.doNotShowSwitchOn -> showMainApp()
                currentSavingState == "1" && !it.doNotShowSwitchOff -> showMainApp()
            }

            finish()
        }

        // Mirrors the save-mode observer for the reload path. On success, checkBeginningDialogs is
        // called, and its result arrives in the next observer.
        mainViewModel.mainResult.asLiveData().observe(this) {
            if (it.loading) {
                showProgressDialog()
                return@observe
            } else {
                hideProgressDialog()

                it.error?.let { exception ->
                    showErrorDialog(message = getString(exception)) { finish() }
                    return@observe
                }

                if (it.success != null) {
                    notifyAllWidgetsUpdate()
                    trackingViewModel.trackReloadWidget(Bundle())
                    mainViewModel.checkBeginningDialogs()
                }
            }
        }

        mainViewModel.mainBeginningDialogResult.asLiveData().observe(this) {
            hideProgressDialog()

            when {
                // If any pending beginning dialog is reported, MainActivity opens, and the first
                // match is enough. In every case the activity finishes afterwards.
                it.willShowIntroductionToNewCourse != null -> showMainApp()
                it.willShowAPNDialog -> showMainApp()
                it.willShowRunOutLowSpeedData -> showMainApp()
                it.willShowFirstTimeSubscribeToMaintenance -> showMainApp()
            }

            finish()
        }
    }

    private fun showMainApp() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            putExtra("EXTRA_CURRENT_SAVING_STATE", currentSavingState)
        })
    }

    override fun onResume() {
        super.onResume()

        // The reload action needs no extra. Any other intent must carry the saving-state extra, or
        // the activity finishes without a request.
        if (intent?.action == "ACTION_RELOAD_DATA") {
            mainViewModel.fetchData()
        } else {
            currentSavingState = intent?.extras?.getString("EXTRA_CURRENT_SAVING_STATE")
            if (currentSavingState == null) {
                finish()
            } else {
                // Toggle the saving mode relative to the state passed in
                if (currentSavingState == "0") {
                    currentSavingState = "1"
                    homeViewModel.saveMode("1")
                } else {
                    currentSavingState = "0"
                    homeViewModel.saveMode("0")
                }
            }
        }
    }
}
