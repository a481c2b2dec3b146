/*
 * Drives a WebView through a login page and leaves the WebView, and the fetching of credentials,
 * to subclasses. A subclass calls initDefaultState before loading, which hides the view and
 * installs the shared client. Each page start re-arms a 20-second timer that hides the progress
 * dialog, so a stalled load cannot leave the dialog up. Reaching the exact login URL calls
 * getAuthentication, autoLogin injects credentials into that page, and reaching the proceed prefix
 * reveals the WebView. onDestroyView cancels any pending timer.
 */
package com.garrebex.ocnmobileone.ui

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.garrebex.ocnmobileone.utils.extensions.clearAllCookieAndCache
import com.garrebex.ocnmobileone.utils.extensions.escapeForJavascriptUrl
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.initDefaultStyle
import com.garrebex.ocnmobileone.utils.extensions.readTextFromAsset

abstract class BaseAuthWebViewFragment : Fragment() {


    /**
     * This handler runs on the main looper so the dismiss happens on the UI thread. It carries
     * only the timeout callback, which lets removeCallbacksAndMessages(null) clear it wholesale.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeoutDismiss = {
        hideProgressDialog()
    }

    private val defaultWebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            postTimeOutDismiss()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // This is an exact string match, so the same page with a query string or a trailing
            // slash does not trigger it.
            if (url == OCN_2006_LOGIN_URL) getAuthentication()
            // This is a prefix match, so any URL under the proceed path reveals the page, which
            // stays INVISIBLE until then.
            if (url?.startsWith(OCN_2006_LOGIN_PROCESS_START_URL) == true) {
                getWebView().visibility = View.VISIBLE
                hideProgressDialog()
            }
        }
    }

    abstract fun getWebView(): WebView

    /**
     * getWebView must already return the view when this runs.
     */
    fun initDefaultState() {
        getWebView().clearAllCookieAndCache()
        getWebView().initDefaultStyle()
        getWebView().visibility = View.INVISIBLE
        getWebView().webViewClient = defaultWebViewClient
    }

    fun postTimeOutDismiss() {
        // Cancelling first means only the latest page start counts: if two pages start 5 s apart,
        // the dialog hides 20 s after the second one.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed(timeoutDismiss, LOADING_PAGE_TIMEOUT)
    }

    abstract fun getAuthentication()

    fun autoLogin(email: String, password: String) {
        // Kotlin's replaceFirst on strings is literal, not regex, and only the first @email and
        // @password markers are replaced, after each value is escaped with escapeForJavascriptUrl.
        val script = requireContext().readTextFromAsset(OCN_AUTO_LOGIN_SCRIPT)
            .replaceFirst("@email", email.escapeForJavascriptUrl())
            .replaceFirst("@password", password.escapeForJavascriptUrl())
        // Runs the script inside the currently loaded page through a javascript: URL.
        getWebView().loadUrl("javascript: ${script}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending dismiss so it cannot fire after the view is gone.
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val OCN_2006_LOGIN_URL = "https://login.ocn.ne.jp/auth/s2006/sp/AuthLoginDisplay.action"
        const val OCN_2006_LOGIN_PROCESS_START_URL = "https://mypage.garrebex.com/login/proceed"
        const val OCN_2006_LOGIN_REQUEST = "https://mypage.garrebex.com/login/request"
        /**
         * This is in milliseconds, so 20 seconds.
         */
        const val LOADING_PAGE_TIMEOUT = 20000L
        const val OCN_AUTO_LOGIN_SCRIPT = "OmoLogin.js"
    }

}
