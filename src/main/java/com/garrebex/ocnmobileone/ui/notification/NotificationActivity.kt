/*
 * Shows a notice delivered as a notification: the intent's "data" bundle is checked for an
 * accepted type, its message number goes to the shared view model to fetch, and the observed
 * result drives a progress, notice or error dialog. The notice dialog's positive button resolves
 * the link into an in-app web view or, after confirmation, an external browser. Both are launched
 * through one result launcher whose callback closes the screen.
 */
package com.garrebex.ocnmobileone.ui.notification

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.main.MainViewModel
import com.garrebex.ocnmobileone.utils.extensions.BrowserUtils
import com.garrebex.ocnmobileone.utils.extensions.confirmToOpenBrowser
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.openBrowser
import com.garrebex.ocnmobileone.utils.extensions.openWebView
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showNoticeNotificationDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity() {

    private val viewModel: MainViewModel by viewModels()
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each emission toggles the progress dialog by its loading flag. Success and error are
        // checked separately, so a state carrying both shows both dialogs. Dismissing the error
        // dialog finishes the activity.
        viewModel.noticeResult.asLiveData().observe(this) {
            if (it.loading) showProgressDialog()
            else hideProgressDialog()

            it.success?.let { data ->
                showNoticeNotificationDialog(data.message, data.link)
            }

            it.error?.let { error ->
                showErrorDialog(message = getString(error), onPositiveListener = {
                    finish()
                })
            }
        }
        // Registered in onCreate because result launchers must be registered before the activity
        // starts. Coming back from the web view or browser closes this screen, whatever the
        // result.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { finish() }

        handleIncomeNotification(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A notification tapped while this activity already exists arrives here instead of
        // onCreate, so it gets the same handling.
        handleIncomeNotification(intent)
    }

    private fun handleIncomeNotification(newIntent: Intent?) {
        newIntent?.getBundleExtra("data")?.let { data ->
            val type = data.getString("type") ?: ""
            val validType = "1,2,3"
            // Matches whole tokens: "2" passes, while "12" or a missing type (empty string) does
            // not. A missing msg_no is still fetched as an empty string.
            if (validType.split(",").contains(type)) {
                val msgNo = data.getString("msg_no") ?: ""
                viewModel.fetchNoticeMessage(msgNo)
            }
        }
    }

    fun showNoticeNotificationDialog(message: String?, link: String?) {
        this.showNoticeNotificationDialog(message, link, { dialog, which ->
            link?.let { openNoticeLink(it) }
            dialog.dismiss()
        }, { dialog, which ->
            dialog.dismiss()
            finish() })
    }

    private fun openNoticeLink(link: String) {
        BrowserUtils(object : BrowserUtils.DetectLinkListener {
            override fun onLinkDetected(
                ownCustomUrlType: BrowserUtils.OwnCustomUrlType,
                urlString: String
            ) {
                // An INTERNAL link opens in the web view, titled with the notice menu string. An
                // EXTERNAL link needs confirmation first, and declining finishes the activity.
                when(ownCustomUrlType) {
                    BrowserUtils.OwnCustomUrlType.INTERNAL -> {
                        this@NotificationActivity.openWebView(
                            getString(R.string.menu_notice),
                            urlString,
                            activityResultLauncher
                        )
                    }
                    BrowserUtils.OwnCustomUrlType.EXTERNAL -> {
                        this@NotificationActivity.confirmToOpenBrowser({ dialog, which ->
                            this@NotificationActivity.openBrowser(
                                urlString,
                                activityResultLauncher
                            )
                            dialog.cancel()
                        }, { dialog, which ->
                            dialog.cancel()
                            finish()
                        })
                    }
                    else -> {
                    }
                }
            }
        }).detectUrls(this, link)
    }
}
