/*
 * Hosts a web view that opens the points page and signs the user in with stored credentials.
 * onCreateView clears cookies and cache, shows a progress dialog and installs a client. When a
 * page finishes at the login address, the client asks the view model for credentials, and the
 * observer passes the emitted ones to autoLogin. onViewCreated then loads the start page, after
 * the client is already in place. The dialog closes and the web view appears a fixed delay after
 * the login page finishes.
 */
package com.garrebex.ocnmobileone.ui.point

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.clearAllCookieAndCache
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PointFragment : Hilt_PointFragment() {

    private lateinit var webView: WebView

    private val viewModel: PointViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_change_course, container, false).apply {
        webView = findViewById(R.id.webview)
        // This runs before the first load in onViewCreated, so the start page is requested without
        // cookies or cache from an earlier session.
        webView.clearAllCookieAndCache()
        showProgressDialog()
        initDefaultState()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                postTimeOutDismiss()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only an exact string match with POINT_LOGIN_URL starts the login step; any other
                // finished page, including one with extra query text, does nothing here.
                when (url) {
                    POINT_LOGIN_URL -> {
                        viewModel.getAuthentication()
                        // The runnable goes to the main looper so the UI changes run on the main
                        // thread, DELAY_DISMISS_PROGRESS_DIALOG (3000 ms) after the login page
                        // finished.
                        Handler(Looper.getMainLooper()).postDelayed({
                            hideProgressDialog()
                            webView.visibility = View.VISIBLE
                        }, DELAY_DISMISS_PROGRESS_DIALOG)
                    }
                }
            }
        }
        // This is tied to viewLifecycleOwner, so credentials reach autoLogin only while the view
        // is active. The shared flow keeps no replay, so an emission made while nothing collects
        // is lost.
        viewModel.pointAuth.asLiveData().observe(viewLifecycleOwner) {
            autoLogin(it.email, it.password)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load the initial URL
        webView.loadUrl(POINT_URL)
    }

    override fun getAuthentication() {
        viewModel.getAuthentication()
    }

    override fun getWebView(): WebView = webView

    companion object {

        const val POINT_LOGIN_URL = "https://login.mobile-portal.example/auth/s2020/sp/AuthLoginDisplay.action"

        const val POINT_URL = "https://points.mobile-portal.example/j/mob/TPTopPage/show?type=mobile"

        /**
         * The value is in milliseconds and is passed straight to postDelayed.
         */
        const val DELAY_DISMISS_PROGRESS_DIALOG = 3000L

        @JvmStatic
        fun newInstance() = PointFragment()
    }
}
