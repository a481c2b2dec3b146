package com.garrebex.ocnmobileone.ui

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.webview.CustomWebViewClient
import com.garrebex.ocnmobileone.utils.extensions.clearAllCookieAndCache
import com.garrebex.ocnmobileone.utils.extensions.escapeForJavascriptUrl
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.initDefaultStyle
import com.garrebex.ocnmobileone.utils.extensions.readTextFromAsset
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import com.garrebex.ocnmobileone.utils.views.CustomWebView

/**
 * Base for the screens that show a carrier page in a CustomWebView (with back, forward and reload
 * buttons) and sign in on its login form with the stored account, as BaseAuthWebViewFragment does
 * for a plain WebView. The screen assigns [binding] in onCreateView, then calls [initWebView]; the
 * page stays hidden behind the progress dialog until it is past the login.
 */
abstract class BaseWebViewFragment<VB : ViewBinding> : BaseFragment() {

    lateinit var binding: VB

    private val webTrackingViewModel: TrackingViewModel by viewModels()

    // The sNNNN number of the login form's path, less 2000.
    private var loginSite = MY_PAGE_LOGIN_SITE
    private var autoLoginCount = 0

    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeoutReveal = {
        revealWebView()
    }

    /**
     * Run after each finished page: once the page is shown, the progress dialog is no longer needed.
     */
    val onPageFinishedListener: () -> Unit = {
        if (getWebView().visibility == View.VISIBLE) hideProgressDialog()
    }

    abstract fun getWebView(): WebView

    abstract fun getCustomWebView(): CustomWebView

    /**
     * Asks the screen's view model for the stored account; the answer comes back through autoLogin.
     */
    abstract fun refresh()

    /**
     * Sets the login form the screen signs in on: 6 is the My Page login (s2006).
     */
    fun setScreenType(site: Int) {
        loginSite = site
    }

    fun loginDisplayUrl() = "$LOGIN_URL_PREFIX${2000 + loginSite}$LOGIN_DISPLAY_PATH"

    fun initWebView() {
        getWebView().clearAllCookieAndCache()
        getWebView().initDefaultStyle()
        getWebView().visibility = View.INVISIBLE
        getWebView().webViewClient = object : CustomWebViewClient(getCustomWebView(), webTrackingViewModel) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onWebPageStarted()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onPageFinishedListener()
                // The login form is filled in once; shown again, it is left to the user.
                if (url == loginDisplayUrl() && shouldHandleAuthLogin()) refresh() else revealWebView()
            }
        }
        showLoading()
    }

    /**
     * True until the screen has filled in the login form once.
     */
    fun shouldHandleAuthLogin() = autoLoginCount < MAX_AUTO_LOGIN

    fun autoLogin(email: String, password: String) {
        autoLoginCount++
        val script = requireContext().readTextFromAsset(BaseAuthWebViewFragment.OCN_AUTO_LOGIN_SCRIPT)
            .replaceFirst("@email", email.escapeForJavascriptUrl())
            .replaceFirst("@password", password.escapeForJavascriptUrl())
        getWebView().loadUrl("javascript: ${script}")
    }

    fun showLoading() {
        showProgressDialog()
        onWebPageStarted()
    }

    /**
     * Restarts the wait after which the page is shown even if it never finished loading.
     */
    fun onWebPageStarted() {
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed(timeoutReveal, BaseAuthWebViewFragment.LOADING_PAGE_TIMEOUT)
    }

    fun revealWebView() {
        timeoutHandler.removeCallbacksAndMessages(null)
        getWebView().visibility = View.VISIBLE
        hideProgressDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val MY_PAGE_LOGIN_SITE = 6
        const val MAX_AUTO_LOGIN = 1
        const val LOGIN_URL_PREFIX = "https://login.ocn.ne.jp/auth/s"
        const val LOGIN_DISPLAY_PATH = "/sp/AuthLoginDisplay.action"
    }
}
