/*
 * Shows a URL in a WebView and signs the user in automatically. A WebViewClient watches page
 * loads: it hides the page and keeps a progress dialog up while login-flow pages load. When the
 * login display page finishes loading, the fragment asks WebViewModel for stored credentials. Each
 * LoginAuth value then emitted on loginAuth is put into an asset script, which is run in the page
 * as a javascript: URL.
 */
package com.garrebex.ocnmobileone.ui.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.clearAllCookieAndCache
import com.garrebex.ocnmobileone.utils.extensions.escapeForJavascriptUrl
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.initDefaultStyle
import com.garrebex.ocnmobileone.utils.extensions.readTextFromAsset
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment() {

    private lateinit var webView: WebView
    private val viewModel: WebViewModel by viewModels()

    companion object {
        private const val KEY_URL = "KEY_URL"

        @JvmStatic
        fun newInstance(url: String): WebViewFragment = WebViewFragment().apply {
            this.arguments = Bundle().apply {
                putString(KEY_URL, url)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_webview, container, false)
        webView = view.findViewById(R.id.webview) as WebView

        // If the argument is missing, this becomes an empty string, and that string is still
        // loaded.
        val startUrl = arguments?.getString(KEY_URL).orEmpty()

        // Clearing first starts this WebView with no cookies or cache left from earlier sessions.
        webView.clearAllCookieAndCache()
        webView.initDefaultStyle()

        showProgressDialog()

        // The page stays hidden behind the progress dialog while the login flow runs
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // When the login request page starts loading, the page is hidden and the dialog is
                // shown again.
                if ("https://mypage.example/login/request" == url) {
                    webView.visibility = View.INVISIBLE
                    showProgressDialog()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // When the login display page finishes, the credential lookup starts; its result
                // arrives on loginAuth and leads to autoLogin.
                if ("https://login.example/auth/s2006/sp/AuthLoginDisplay.action" == url) {
                    getAuthentication()
                }
                // The dialog stays up for the three login-flow URLs and is dismissed when any
                // other page finishes.
                if ("https://login.example/auth/s2006/sp/AuthLoginDisplay.action" != url && "https://mypage.example/login/proceed" != url && "https://mypage.example/login/request" != url) {
                    hideProgressDialog()
                }
                // This is a prefix match, so proceed URLs that carry extra query text also make
                // the page visible.
                if (url != null && url.startsWith("https://mypage.example/login/proceed")) {
                    webView.visibility = View.VISIBLE
                }
            }
        }

        // Each emitted LoginAuth runs autoLogin. Tying the observer to viewLifecycleOwner stops
        // delivery once this view is destroyed.
        viewModel.loginAuth.asLiveData().observe(viewLifecycleOwner) {
            autoLogin(it.email, it.password)
        }
        webView.loadUrl(startUrl)
        return view
    }

    private fun getAuthentication() {
        viewModel.getAuthentication()
    }

    fun autoLogin(email: String, password: String) {
        val loginScript =
            requireContext().readTextFromAsset("OmoLogin.js").replaceFirst("@email", email.escapeForJavascriptUrl())
                .replaceFirst("@password", password.escapeForJavascriptUrl())
        webView.loadUrl("javascript: $loginScript")
    }
}
