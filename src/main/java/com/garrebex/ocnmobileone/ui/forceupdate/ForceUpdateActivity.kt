/*
 * Shows an update prompt chosen by the appUpdateStatus extra: for "FORCE_UPDATE" it shows an alert
 * with only an update button on a white theme, and otherwise a confirm dialog with update and
 * cancel on a transparent theme. Both update buttons call startAppUpdate. forceDialogShowing is
 * shared by onCreate, onResume and the alert callback, so the forced alert is raised at creation
 * and raised again on a later resume once its callback has cleared the flag.
 */
package com.garrebex.ocnmobileone.ui.forceupdate

import android.os.Bundle
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.showAlertDialog
import com.garrebex.ocnmobileone.utils.extensions.showConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityForceUpdateBinding

@AndroidEntryPoint
class ForceUpdateActivity : Hilt_ForceUpdateActivity() {

    lateinit var binding: ActivityForceUpdateBinding
    private var appUpdateStatus = ""
    private var forceUpdateMessage = ""
    private var forceDialogShowing = false

    /**
     * Does not call super, so back does not finish this screen; it only passes false to
     * changeActivityAlreadyClick.
     */
    override fun onBackPressed() {
        OcnMobileOneApplication.getInstance()?.changeActivityAlreadyClick(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing extras become empty strings, so any status other than exactly "FORCE_UPDATE"
        // takes the optional path.
        appUpdateStatus = intent.getStringExtra("appUpdateStatus") ?: ""
        forceUpdateMessage = intent.getStringExtra("forceUpdateMessage") ?: ""
        val optionalUpdateMessage = intent.getStringExtra("optionalUpdateMessage") ?: ""
        if (appUpdateStatus == "FORCE_UPDATE") {
            // The theme is set before super.onCreate and setContentView so that the window and the
            // inflated layout use it.
            setTheme(R.style.ForceUpdateWhiteTheme)
            // Set here so the onResume that follows creation does not show a second alert.
            forceDialogShowing = true
            showAlertDialog(
                this,
                getString(R.string.update_app_title),
                forceUpdateMessage,
                getString(R.string.update_text)
            ) {
                forceDialogShowing = false
                startAppUpdate()
            }
        } else {
            setTheme(R.style.ForceUpdateTransparentTheme)
            showConfirmDialog(
                context = this,
                title = getString(R.string.update_app_title),
                message = optionalUpdateMessage,
                title1 = getString(R.string.update_text),
                title2 = getString(R.string.cancel_text),
                onSubmit = {
                    startAppUpdate()
                },
                onCancel = {}
            )
        }

        super.onCreate(savedInstanceState)

        binding = ActivityForceUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // The forced dialog is shown again on resume when it is not already open, so coming back
        // to this screen re-shows it.
        if (appUpdateStatus == "FORCE_UPDATE" && !forceDialogShowing) {
            setTheme(R.style.ForceUpdateWhiteTheme)
            forceDialogShowing = true
            showAlertDialog(
                this,
                getString(R.string.update_app_title),
                forceUpdateMessage,
                getString(R.string.update_text)
            ) {
                forceDialogShowing = false
                startAppUpdate()
            }
        }
    }
}
