/*
 * Runs a widget-triggered action in a short-lived activity that closes itself when the action is
 * done. On first resume the launching intent picks a path: a data reload, or a saving-mode switch
 * that flips the widget's current state and asks HomeViewModel to apply it. Two observers then
 * drive the screen. One watches the switch result and the other watches the main data load. Each
 * shows the overlay while loading, shows an error dialog that finishes on dismissal, and refreshes
 * the widget on success. pendingRefresh links the two observers, so the data fetch that follows a
 * switch is handled as part of that switch.
 */
package com.garrebex.ocnmobileone.ui.widget

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.BaseActivity
import com.garrebex.ocnmobileone.ui.main.home.HomeViewModel
import com.garrebex.ocnmobileone.utils.extensions.runWithCheck
import com.garrebex.ocnmobileone.utils.extensions.setOverlayFree
import com.garrebex.ocnmobileone.utils.extensions.setOverlayVisible
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WidgetHandleActivity : BaseActivity() {

    companion object {
        const val ACTION_SWITCH_SAVING_MODE = "com.garrebex.ocnmobileone.ACTION_SWITCH_SAVING_MODE"
        const val ACTION_RELOAD_DATA = "com.garrebex.ocnmobileone.ACTION_RELOAD_DATA"
        const val BUNDLE_WIDGET = "com.garrebex.ocnmobileone.BUNDLE_WIDGET"
        const val EXTRA_CURRENT_SAVING_STATE = "com.garrebex.ocnmobileone.EXTRA_CURRENT_SAVING_STATE"
    }

    private val homeViewModel: HomeViewModel by viewModels()

    private val trackingViewModel: TrackingViewModel by viewModels()

    private var savingState: String? = null

    private var firstResume = true

    private var pendingRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        OcnMobileOneApplication.instance?.setBlockHome(true)

        // On API 26 only, the flag is set before super.onCreate so it is already in place when
        // BaseActivity's own creation runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            isTransparent = true
        }

        super.onCreate(savedInstanceState)

        // Null emissions are skipped. A result carrying neither an error nor a success event just
        // frees the overlay and finishes.
        homeViewModel.commonConfigResponse.asLiveData().observe(this) {
            if (it == null) return@observe

            if (it.isLoading) {
                setOverlayVisible()
            } else {
                when {
                    it.errorEvent != null -> {
                        setOverlayFree()
                        showErrorDialog(errorCode = it.errorEvent) {
                            finish()
                        }
                    }
                    it.successEvent != null -> {
                        OcnMobileOneApplication.instance?.setAlreadyCalledCommonConfigSetting()
                        refreshWidget(this)
                        // This is set before the fetch starts so the mainState observer sees it on
                        // its first loading emission. The overlay left up from this call is not
                        // shown again, and the later success is not logged as a data reload.
                        pendingRefresh = true
                        viewModel.fetchMainData(true)
                        trackingViewModel.logEvent("\u7bc0\u7d04\u30e2\u30fc\u30c9\u5207\u66ff_\u30a6\u30a3\u30b8\u30a7\u30c3\u30c8", mapOf(
                            "\u7bc0\u7d04\u30e2\u30fc\u30c9\u5207\u66ff_\u30a6\u30a3\u30b8\u30a7\u30c3\u30c8" to ""
                        ))
                    }
                    else -> {
                        setOverlayFree()
                        finish()
                    }
                }
            }
        }

        // Handles the main data load, whether it follows a saving-mode switch or comes from the
        // reload path.
        viewModel.mainState.asLiveData().observe(this) {
            if (it.isLoading) {
                if (!pendingRefresh) {
                    setOverlayVisible()
                }
            } else {
                setOverlayFree()
                if (it.errorEvent != null) {
                    showErrorDialogFragment(
                        supportFragmentManager,
                        errorCode = it.errorEvent
                    ) {
                        finish()
                    }
                    // Returning skips the finish below, so the activity stays open until the error
                    // dialog's callback closes it.
                    return@observe
                } else if (it.successEvent != null) {
                    refreshWidget(this)
                    // A success that follows a switch only clears the flag, because the switch was
                    // already logged. A plain reload success logs its own event.
                    if (pendingRefresh) {
                        pendingRefresh = false
                    } else {
                        trackingViewModel.logEvent("\u6b8b\u5bb9\u91cf\u66f4\u65b0_\u30a6\u30a3\u30b8\u30a7\u30c3\u30c8", mapOf(
                            "\u6b8b\u5bb9\u91cf\u66f4\u65b0_\u30a6\u30a3\u30b8\u30a7\u30c3\u30c8" to ""
                        ))
                    }
                }
                // Reached for a success or for a finished load with no event, closing the activity
                // after the widget refresh.
                finish()
            }
        }
    }

    override fun onDestroy() {
        // The visibility flag is true from onResume until destruction, not just while resumed.
        super.onDestroy()
        (application as OcnMobileOneApplication).setWidgetHandleVisible(false)
    }

    override fun onResume() {
        (application as OcnMobileOneApplication).setWidgetHandleVisible(true)
        super.onResume()
        // The intent is handled once per instance, so later resumes (for example after an error
        // dialog) do not repeat the action.
        if (firstResume) {
            firstResume = false
            handleIntent()
        }
    }

    // Intentionally left empty for this screen.
    override fun onStateChanged(enabled: Boolean) {}

    private fun handleIntent() {
        // The reload and switch paths share the same runWithCheck shape: the positive action runs
        // resultReload and finishes, while the negative action does the real work.
        if (intent?.action == ACTION_RELOAD_DATA) {
            OcnMobileOneApplication.instance?.setNeedReloadData(false)
            runWithCheck(this, positiveAction = {
                resultReload {
                    finish()
                }
            }, negativeAction = {
                viewModel.onSessionChanged(true)
            })
            return
        }
        if (intent?.action == ACTION_SWITCH_SAVING_MODE) {
            OcnMobileOneApplication.instance?.setNeedReloadData(false)
            val bundle = intent?.extras
            // The state is read from a bundle nested under BUNDLE_WIDGET. Missing extras, a
            // missing bundle or a missing key all give null and end the activity without
            // switching.
            savingState = bundle?.getBundle(BUNDLE_WIDGET)?.getString(EXTRA_CURRENT_SAVING_STATE)
            if (savingState == null) {
                finish()
                return
            }
            runWithCheck(this, positiveAction = {
                resultReload {
                    finish()
                }
            }, negativeAction = {
                // The saving state toggles between "0" and "1".
                if (savingState == "0") {
                    savingState = "1"
                    homeViewModel.switchSavingMode("1")
                } else {
                    // Any value other than "0", such as "1" or an unexpected string, lands here
                    // and requests "0".
                    savingState = "0"
                    homeViewModel.switchSavingMode("0")
                }
            })
        }
    }
}
