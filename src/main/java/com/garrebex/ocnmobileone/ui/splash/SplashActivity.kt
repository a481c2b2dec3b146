/*
 * Decides where the app goes at launch. Each resume asks the view model for a version check. If an
 * update is needed, a dialog sends the user away and the activity closes. Otherwise initData
 * either forwards a notification payload to MainActivity or starts migration. A completed
 * migration triggers the login check, whose result opens MainActivity or OnboardingActivity. The
 * three observers registered in onCreate chain these steps, so each step starts only after the
 * previous flow emits.
 */
package com.garrebex.ocnmobileone.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.ActivitySplashBinding
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.onboarding.OnboardingActivity
import com.garrebex.ocnmobileone.utils.constant.buildMaintenanceNotification
import com.garrebex.ocnmobileone.utils.constant.buildNoticeNotification
import com.garrebex.ocnmobileone.utils.extensions.navigateToCHPlay
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import dagger.hilt.android.AndroidEntryPoint

// Hilt_SplashActivity extends BaseContainerV2Activity.
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private lateinit var binding: ActivitySplashBinding
    private val viewModel by viewModels<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.migrationResult.asLiveData().observe(this) {
            // The loading and complete flags are checked independently, so one result can both
            // show the progress bar and start the login check.
            if (it.loading) {
                binding.progressLoading.visibility = View.VISIBLE
            }

            if (it.complete) {
                viewModel.checkLoggedIn()
            }
        }

        viewModel.loginStatus.asLiveData().observe(this) {
            // Both branches call finish, so pressing back from the next screen does not return to
            // the splash screen.
            if (it.loggedIn) {
                // Intent to MainActivity
                val mainIntent = Intent(this, MainActivity::class.java)
                startActivity(mainIntent)
                finish()
            } else {
                val onboardingIntent = Intent(this, OnboardingActivity::class.java)
                startActivity(onboardingIntent)
                finish()
            }
        }

        viewModel.isNeedUpdateApp.asLiveData().observe(this) {
            if (it.needUpdateVersion) {
                // A null message is shown as empty text rather than skipping the dialog.
                showUpdateDialog(it.message ?: "")
            } else {
                initData()
            }
        }
    }

    private fun showUpdateDialog(message : String) {
        val title = getString(R.string.update_app_title)
        showErrorDialog(title,message ) {
            navigateToCHPlay()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // This is placed in onResume rather than onCreate, so the version check and the chain
        // after it repeat each time the activity comes back to the foreground.
        viewModel.checkAppVersion()
    }

    private fun initData() {
        // A "type" extra sends the launch straight to handleNotification, skipping both migration
        // and the login check.
        if (intent.extras?.getString("type") != null) {
            handleNotification(intent.extras?.getString("type")!!)
        } else {
            viewModel.checkMigration()
        }
    }

    private fun handleNotification(type: String) {
        val mainIntent = Intent(this, MainActivity::class.java)
        // This is a substring test on the literal text, so a type such as "2" takes the notice
        // path.
        if ("1,2,3".contains(type)) {
            mainIntent.buildNoticeNotification(type, intent.extras?.getString("msg_no"))
        } else if ("99" == type) {
            // The Bundle may be null, so each field read through this? becomes null when the
            // extras are missing.
            intent.extras.apply {
                val issue = this?.getString("issue")
                val title = this?.getString("title")
                val description = this?.getString("description")
                val link = this?.getString("link")
                val date = this?.getString("date")
                mainIntent.buildMaintenanceNotification(
                    type,
                    issue,
                    title,
                    description,
                    link,
                    date
                )
            }
        }
        startActivity(mainIntent)
        finish()
    }
}
