/*
 * Shows the login screen, checks the email and password through LoginViewModel's flows, and logs
 * in in two stages: first a web login in a WebView that is never added to the layout, then an API
 * login started from that web login's callback. The intent action chooses between a first login
 * and switching accounts, which changes the title, the hidden views and what the login button
 * does. The loginResult flow drives the progress and error dialogs and, on success, moves to line
 * selection or the main screen depending on how many lines the response lists.
 */
package com.garrebex.ocnmobileone.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.ActivityLoginBinding
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.intenetsetting.InternetSettingActivity
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineActivity
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.utils.extensions.*
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@AndroidEntryPoint
class LoginActivity: Hilt_LoginActivity() {

    /**
     * Filled from the stored auth; in switch mode, pressing login with this same email closes the
     * screen without logging in again.
     */
    private var currentEmail: String? = null
    private val trackingViewModel: TrackingViewModel by viewModels()

  private lateinit var binding: ActivityLoginBinding

  private lateinit var browserController: BrowserController
  private val loginViewModel: LoginViewModel by viewModels()

  // Page the web login runs against before the API login
  private val url = "https://mypage.provider.example/"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityLoginBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.ab.toolbar)
    this.configureLoginOrSwitchAccount()
    showBackButton()

    val emailEditText = binding.edtEmail
    val passwordEditText = binding.edtPassword
    // Copies the stored credentials into both fields whenever the view model emits them.
    loginViewModel.currentLoginAuth.asLiveData().observe(this) { logginedUserAuth ->

      currentEmail = logginedUserAuth.email
      emailEditText.setText(logginedUserAuth.email)
      passwordEditText.setText(logginedUserAuth.password)
    }

    loginViewModel.loginFormState.asLiveData().observe(this,
      Observer { loginFormState ->
      if (loginFormState == null) {
        return@Observer
      }
      // Errors are set only when non-null, so this block never clears an error that was shown
      // earlier.
      binding.buttonLogin.isEnabled = loginFormState.isDataValid
      loginFormState.emailError?.let {
        emailEditText.error = getString(it)
      }
      loginFormState.passwordError?.let {
        passwordEditText.error = getString(it)
      }
    })

    loginViewModel.loginResult.asLiveData().observe(this,
      Observer { loginResult ->
      if(loginResult != null) {
        // Loading shows the dialog; any other emission hides it before the error or success is
        // handled.
        if (loginResult.loading) {
          showProgressDialog()
        } else {
          hideProgressDialog()
        }

        loginResult.error?.let {
          showErrorDialog(message = getString(it))
        }

        loginResult.success?.let {
          updateUiWithUser(it)
        }
      }})

    // Both listeners send both fields, so the check always sees the whole form whichever field
    // changed.
    emailEditText.afterTextChanged {
      loginViewModel.loginDataChanged(
        emailEditText.text.toString(),
        passwordEditText.text.toString()
      )
    }

    passwordEditText.afterTextChanged {
      loginViewModel.loginDataChanged(
        emailEditText.text.toString(),
        passwordEditText.text.toString()
      )
    }

    // Returning false leaves the Done action unconsumed, so its default handling still runs after
    // the click.
    passwordEditText.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE && binding.buttonLogin.isEnabled) {
        binding.buttonLogin.performClick()
      }
      false
    }

    binding.buttonLogin.setOnClickListener {
      // In switch mode, tracking fires on every press, even when the email matches and the screen
      // just closes.
      if (intent.action == ACTION_SWITCH_ACCOUNT) {
        trackingViewModel.trackChangeAccount(Bundle())
        currentEmail?.apply {
          if (this == emailEditText.text.toString()) {
            finish()
            return@setOnClickListener
          }
        }
        // Confirming starts the login with the current field values; declining closes the screen.
        showSwitchAccountConfirmation({
          _,_ -> startLoginTask(
          emailEditText.text.toString(),
          passwordEditText.text.toString()
        )}, {
          _,_ -> finish()
        })
      } else {
        startLoginTask(
          emailEditText.text.toString(),
          passwordEditText.text.toString()
        )
      }
    }

    val termOfServiceAndPrivacyPolicy = binding.textTosAndPp
    termOfServiceAndPrivacyPolicy.apply {
      val tos = getString(R.string.term_of_service)
      val pp = getString(R.string.privacy_policy)
      // The terms link opens a bundled PDF in a viewer, and the privacy link opens a web page in a
      // web view.
      makeLinks(
        Pair(
          tos,
          View.OnClickListener {
            val title = getString(R.string.term_of_service)
            openPdfViewer(title, "c185.pdf")
          }
        ),
        Pair(
          pp,
          View.OnClickListener {
            val title = getString(R.string.privacy_policy)
            openWebView(title, "https://www.provider.example/personal/signup/appolicy/app_android.html")
          }
        )
      )
    }

    // Both links ask the user to confirm before opening a different page in the browser.
    binding.textForgotPassword.apply {
      makeLinks(
        Pair(
          getString(R.string.here),
          View.OnClickListener {
            confirmThenOpenBrowser("https://mypage.provider.example/procedure/ocn/mail/ocn_login/index?pc_sp_disp_mode=SP_MODE")
          }
        ),
        Pair(
          getString(R.string.here),
          View.OnClickListener {
            confirmThenOpenBrowser("https://mypage.provider.example/procedure/ocn/mail/otc/index?pc_sp_disp_mode=SP_MODE")

          }
        )
      )
    }

   binding.buttonSetupInternet.setOnClickListener {
      gotoSetupInternetSettingActivity()
    }

  }

  /**
   * Runs before the listeners are set up, so in switch mode the links and setup button are hidden
   * before the user can tap them.
   */
  private fun configureLoginOrSwitchAccount()      {
    if (intent.action == ACTION_SWITCH_ACCOUNT) {
      title = getString(R.string.switching_to_another_contract_line)
      binding.apply {
        textTosAndPp.visibility = View.GONE
        textForgotPassword.visibility = View.GONE
        buttonSetupInternet.visibility = View.GONE
      }
    } else {
      title = getString(R.string.start_using_the_app)
      binding.textSwitchAccount.visibility = View.GONE
    }
  }

  override fun onResume() {
    super.onResume()
    // Reloads the stored account on each resume in switch mode, which refills the fields and
    // resets currentEmail.
    if (intent.action == ACTION_SWITCH_ACCOUNT) {
      loginViewModel.getCurrentAuthentication()
    }
  }

  private fun startLoginTask(email: String, password: String) {

    // A new controller and WebView are built on each attempt, and the field is overwritten, so the
    // callback stops whichever controller was built last.
    browserController = BrowserController(WebView(this))
      .setUrl(url)
      .setAccount(email, password)
      .setCallbackListener(object : CallbackListener {
        override fun onFinishLogin(isLoginSuccess: Boolean) {
          if (isLoginSuccess) {
            Timber.e("Finish WEB Login attempts: Success.")
          } else {
            Timber.e("Finish WEB Login attempts: Failed or timed-out.")
          }
          // The API login runs whether the web login succeeded, failed or timed out; the web
          // result is only logged.
          browserController.stop(true)
          Timber.v("Try to start Login on API.")
            loginViewModel.loginViaApi(email, password)
          }
      })
    loginViewModel.loginViaWeb(browserController)
  }

  private fun updateUiWithUser(model: LogginedUserView) {
    // Exactly one line goes straight to the main screen; zero or two or more lines, for example
    // [a, b], go to line selection.
    val lineNo = model.loginResponse.lineNoList!!
    if (lineNo.size != 1) {
      gotoSelectSimActivity()
    } else {
      gotoMainActivity()
    }
  }

  private fun gotoSelectSimActivity() {
    val intent = Intent(this, SelectLineActivity::class.java)
    // In switch mode the selection screen gets the same action, and the old task is cleared;
    // otherwise the login screen stays beneath it.
    if (getIntent().action.equals(ACTION_SWITCH_ACCOUNT, false)) {
      intent.action = ACTION_SWITCH_ACCOUNT
      finishAffinity()
    }
    startActivity(intent)
  }

  private fun gotoMainActivity() {
    val intent = Intent(this, MainActivity::class.java)
    // Clears the task first so that Back from the main screen cannot return to login.
    finishAffinity()
    startActivity(intent)
  }

  private fun gotoSetupInternetSettingActivity() {
    val intent = Intent(this, InternetSettingActivity::class.java)
    startActivity(intent)
  }


  override fun onSupportNavigateUp(): Boolean {
    // In first-login mode, Up clears local data before going back; runBlocking holds the main
    // thread until the clearing finishes.
    if (getIntent().action.equals(ACTION_LOGIN, false)) {
      runBlocking {
        loginViewModel.clearAllLocalData()
      }
    }
    onBackPressed()
    return true
  }

  companion object {
    const val ACTION_LOGIN = "ACTION_LOGIN"
    const val ACTION_SWITCH_ACCOUNT = "ACTION_SWITCH_ACCOUNT"
  }

}
