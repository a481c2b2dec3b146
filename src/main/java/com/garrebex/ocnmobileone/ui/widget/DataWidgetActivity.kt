/*
 * An activity with no visible screen of its own that refreshes data when its intent action is
 * RELOAD_WIDGET, then closes. Control runs through a chain of observers. onResume starts the
 * fetch, and a successful main result triggers chart loading. The chart result updates the data
 * widgets and requests the beginning-dialog check. That check's result finishes the activity,
 * first opening MainActivity if any dialog is pending. A fetch error shows a dialog and ends the
 * chain there.
 */
package com.garrebex.ocnmobileone.ui.widget

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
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
class DataWidgetActivity : Hilt_DataWidgetActivity() {
    /**
     * Android 8.0 (API 26) throws when a translucent activity such as this one asks for an
     * orientation; while this is true, orientation requests are ignored.
     */
    var disableRequestOrientation = false

    /**
     * The flag is set in onCreate before super.onCreate, so requests made while the activity is
     * being created are already skipped.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (!disableRequestOrientation) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    private val mainViewModel: MainViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation requests are disabled on Android 8 (API 26)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            disableRequestOrientation = true
        }
        super.onCreate(savedInstanceState)

        mainViewModel.mainResult.asLiveData().observe(this) {
            if (it.loading) {
                showProgressDialog()
            } else {
                hideProgressDialog()
                if (it.error != null) {
                    val errorMessage = getString(
                        it.error
                    )
                    showErrorDialog(message = errorMessage) {
                        finish()
                    }
                    // Returning here skips chart loading, so after an error the activity closes
                    // only when the error dialog's callback runs.
                    return@observe
                }
                if (it.success != null) {
                    homeViewModel.getChartData()
                }
            }
        }

        homeViewModel.pieChartView.asLiveData().observe(this) {
            if (it.chartData != null) {
                notifyDataWidgetsUpdate()
                trackingViewModel.trackReloadWidget(Bundle())
            }
            // This runs whether or not chart data arrived, so the chain still reaches the dialog
            // check and the final finish.
            mainViewModel.checkBeginningDialogs()
        }

        mainViewModel.mainBeginningDialogResult.asLiveData().observe(this) {
            hideProgressDialog()
            if (it.willShowIntroductionToNewCourse != null ||
                it.willShowAPNDialog ||
                it.willShowRunOutLowSpeedData ||
                it.willShowFirstTimeSubscribeToMaintenance
            ) {
                // To show the beginning dialog in the main screen,
                // we need to bring up the MainActivity to the foreground even though
                // the widget will be closed.
                startActivity(
                    Intent(this, MainActivity::class.java)
                )
            }

            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        intent?.let {
            // Because this check runs on every resume, fetchData is called again each time the
            // activity comes back to the foreground while its intent still carries this action.
            if (it.action == "RELOAD_WIDGET") {
                mainViewModel.fetchData()
            }
        }
    }
}
