/*
 * Shows an outdated-function dialog under a white theme and, once the dialog calls back, routes
 * the user onward from intent extras. onCreate sets flags on the application instance, reads the
 * extras and hands a routing lambda to launchDialog. Only expiration values 1 and 2 show the
 * dialog, so for any other value the lambda never runs. Notification launches go through
 * navigateToNextScreen, which forwards payload extras to the main, terms or login screen.
 * onDestroy clears the showing flag that onCreate set.
 */
package com.garrebex.ocnmobileone.ui.dialog.outdated_func

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.login.LoginActivity
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.onboarding.OnboardingActivity
import com.garrebex.ocnmobileone.ui.splash.SplashViewModel
import com.garrebex.ocnmobileone.ui.terms.TermsOfUseActivity
import com.garrebex.ocnmobileone.utils.extensions.showOutdatedFuncDialog
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.OutdatedFuncActivityBinding
import com.garrebex.ocnmobileone.utils.constant.putHomeExtras
import com.garrebex.ocnmobileone.utils.constant.putNotificationExtras
import kotlinx.coroutines.launch

/**
 * Outdated func activity
 *
 */
@AndroidEntryPoint
class OutdatedFuncActivity : OutdatedFuncBaseActivity(), LifecycleOwner {

    lateinit var binding: OutdatedFuncActivityBinding
    private val splashViewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // getInstance may return null, in which case the safe calls skip these flags; the showing
        // flag set here is cleared again in onDestroy.
        OcnMobileOneApplication.getInstance()?.setIsOutdatedFuncShowing(true)
        // setTheme has to come before super.onCreate and setContentView for the theme to apply to
        // this window.
        setTheme(R.style.ForceUpdateWhiteTheme)
        OcnMobileOneApplication.getInstance()?.setForceUpdateFlg(false)
        OcnMobileOneApplication.getInstance()?.setInOutdateProgress(true)
        super.onCreate(savedInstanceState)
        binding = OutdatedFuncActivityBinding.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)
        val isFromMain = intent.getBooleanExtra("isFromMain", false)
        // Defaults to 0 when absent, a value for which launchDialog shows nothing and the routing
        // lambda never runs.
        val flagExpirationValue = intent.getIntExtra("flag_expiration_value", 0)
        val isLogged = intent.getBooleanExtra("isLogged", false)
        val isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        val type = intent.getStringExtra("type")
        // The branches are tested in order: 2 only finishes; a notification launch routes by type;
        // then terms of use; then login state; otherwise onboarding. Example: value 1, isLogged
        // true, isFromMain true and no terms needed gives RESULT_OK with handleNotification=true.
        launchDialog(flagExpirationValue) {
            if (flagExpirationValue == 2) {
                finish()
            } else if (isFromNotification) {
                // A missing type becomes "", and "1,2,3".contains("") is true, so a logged-in user
                // gets home extras.
                navigateToNextScreen(type ?: "")
            } else if (splashViewModel.shouldShowTermsOfUse()) {
                val intent = Intent(this@OutdatedFuncActivity, TermsOfUseActivity::class.java)
                startActivity(intent)
                finish()
            } else if (isLogged) {
                if (isFromMain) {
                    val intentBack = Intent()
                    intentBack.putExtra("handleNotification", true)
                    // The result only reaches a caller that started this activity for a result.
                    setResult(RESULT_OK, intentBack)
                    finish()
                } else {
                    val intentMain = Intent(this@OutdatedFuncActivity, MainActivity::class.java)
                    startActivity(intentMain)
                    finish()
                }
            } else {
                val intent = Intent(this@OutdatedFuncActivity, OnboardingActivity ::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Launch dialog
     *
     * @param flagExpiration
     * @param onMethodInvocationSuccess
     */
    private fun launchDialog(flagExpiration: Int, onMethodInvocationSuccess: () -> Unit) {
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {
            when (flagExpiration) {
                // Values other than 1 or 2 match no branch, so no dialog appears and this activity
                // stays open.
                1, 2 -> {
                    supportFragmentManager.showOutdatedFuncDialog(flagExpiration, onMethodInvocationSuccess)
                }
            }
        }
    }

    /**
     * Navigate to next screen
     *
     * @param type
     */
    private fun navigateToNextScreen(type: String) {
        // These extras come from the activity's own intent, before the local name intent shadows
        // it below; xml and view fall back to "" while the others may stay null.
        val msgNo = intent.getStringExtra("msg_no")
        val issue = intent.getStringExtra("issue")
        val title = intent.getStringExtra("title")
        val description = intent.getStringExtra("description")
        val link = intent.getStringExtra("link")
        val date = intent.getStringExtra("date")
        val xml = intent.getStringExtra("xml") ?: ""
        val view = intent.getStringExtra("view") ?: ""
        if (splashViewModel.isLoggedIn()) {
            val intent = Intent(this, MainActivity ::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            // This is a substring test on the literal, so "1", "2", "3", "1,2" and "" all match;
            // "99" fails it, and any other type starts MainActivity with no extras.
            if ("1,2,3".contains(type)) {
                intent.putHomeExtras(type, msgNo, xml, view)
            } else if ("99" == type) {
                intent.putNotificationExtras(type, issue, title, description, link, date, msgNo)
            }
            (applicationContext as OcnMobileOneApplication).prepareMainScreen()
            (applicationContext as OcnMobileOneApplication).refreshMainState()
            // The casts above throw ClassCastException if applicationContext is not
            // OcnMobileOneApplication.
            startActivity(intent)
        } else if (splashViewModel.shouldShowTermsOfUse()) {
            val intent = Intent(this, TermsOfUseActivity ::class.java)
                // Unlike the logged-in branch, every type other than "99" gets home extras here.
                if (type == "99") {
                    intent.putNotificationExtras(type, issue, title, description, link, date, msgNo)
                } else {
                    intent.putHomeExtras(type, msgNo, xml, view)
                }
            startActivity(intent)
        } else {
            val intent = Intent(this, LoginActivity ::class.java)
            if (type == "99") {
                intent.putNotificationExtras(type, issue, title, description, link, date, msgNo)
            } else {
                intent.putHomeExtras(type, msgNo, xml, view)
            }
            startActivity(intent)
        }

        // This runs after whichever screen was started, so this activity does not remain behind
        // it.
        finish()
    }

    override fun onDestroy() {
        // The flag is cleared before the superclass teardown.
        OcnMobileOneApplication.getInstance()?.setIsOutdatedFuncShowing(false)
        super.onDestroy()
    }
}
