/*
 * Hosts a web view for a community Q&A page and drives a login through it by injecting bundled
 * asset scripts. onCreateView attaches a WebViewClient that reacts to each page start and finish
 * by URL, and starts collecting the view model's URL stream and account info. onViewCreated then
 * asks the view model for the first URL. The web view stays hidden behind loading until the Q&A
 * page is reached after login. The isFirstLoad and isLoginCallbackDone flags are shared by both
 * callbacks so that each login step runs only once.
 */
package com.garrebex.ocnmobileone.ui.oshiete_qa

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.webview.CustomWebViewClient
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.readTextFromAsset
import com.garrebex.ocnmobileone.utils.views.CustomWebView
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentOshieteQaBinding
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class OshieteQAFragment : Hilt_OshieteQAFragment() {

    private val trackingViewModel by viewModels<TrackingViewModel>()
    private val oshieteViewModel by viewModels<OshieteQAViewModel>()
    /**
     * Assigned in onCreateView, so getWebView throws if it is called before the view exists.
     */
    private lateinit var webView: WebView
    /**
     * Set when the login response URL loads. After that, finishing QA_URL reveals the page instead
     * of running the login check again.
     */
    private var isLoginCallbackDone = false

    /**
     * Cleared the first time a LoginStart page finishes, so the navigation script is injected
     * once. Once cleared, it also lets later LoginStart page starts reveal the view.
     */
    private var isFirstLoad = true

    companion object {
        /**
         * Finished URLs are compared with exact string equality, so any added or reordered
         * parameter will not match.
         */
        const val QA_URL_FROM_SPQA =
                "https://qa.community.example/?" +
                "utm_source=ocnmobileoneapp" +
                    "&utm_medium=supprot_tab" +
                    "&utm_campaign=everyday" +
                    "&from=ocnspqa"
        /**
         * Serves as both the page to load after login and the trigger for the login-status check.
         */
        const val QA_URL =
                "https://qa.community.example/?" +
                        "utm_source=ocnmobileoneapp" +
                        "&utm_medium=supprot_tab" +
                        "&utm_campaign=everyday"
        @JvmStatic
        fun newInstance(): OshieteQAFragment {
            return OshieteQAFragment()
        }
    }

    override fun getWebView(): WebView {
        return webView
    }

    override fun getTitle(): String {
        return getString(R.string.title_ocn_oshiete)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentOshieteQaBinding.inflate(inflater, container, false)
        // Must be set before initWebView and the client setup below use it.
        webView = binding.customWebView.binding.webView
        setScreenType(6)
        initWebView()
        with(binding.customWebView) {
            webView.setWebViewClient(object : CustomWebViewClient(this, trackingViewModel) {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    onPageFinishedListener.invoke()
                    Timber.d("URL Request===> $url")
                    // Check Login Status
                    if (url == QA_URL && !isLoginCallbackDone) {
                        webView.evaluateJavascript(
                            requireContext().readTextFromAsset("OmoCheckOshiete.js")
                        ) { result: String? ->
                            if (result == "true") {
                                webView.visibility = View.VISIBLE
                                revealWebView()
                            } else {
                                webView.loadUrl("javascript: " +
                                        requireContext().readTextFromAsset("OmoOshiete.js"))
                            }
                        }
                    }
                    // Each check below is a separate if, so one URL can match more than one and
                    // trigger several actions.
                    url?.let {
                        // Login Start
                        if (it.
                            startsWith("https://login.community.example/id/authn/LoginStart?Site=qa.community.example")
                            && isFirstLoad) {
                            isFirstLoad = false
                            webView.loadUrl("javascript: " +
                                    requireContext().readTextFromAsset("OmoOshieteNavigateLogin.js"))
                        }
                        // AuthLoginComplete page
                        if (it
                            .startsWith("https://login.community.example/id/authn/NoticeFedCarrierStart?site=NO_SPECIFIED&success=")) {
                            webView.loadUrl("javascript: " +
                                    requireContext().readTextFromAsset("OmoOshieteLoginProcess.js"))
                        }
                        if (it.startsWith("https://login.community.example/id/rp/response?state=")) {
                            isLoginCallbackDone = true
                            // Reloading with the flag set skips the check at the top and reaches
                            // the reveal branch instead.
                            webView.loadUrl(QA_URL)
                        }
                        // Login display pages
                        if (shouldHandleAuthLogin() && (it == "https://login.provider.example/auth/s2022/sp/AuthLoginDisplay.action" ||
                                    it == "https://login.provider.example/auth/s2022/pc/AuthLoginDisplay.action" ||
                                    it == "https://login.provider.example/auth/s2006/sp/AuthLoginDisplay.action"))
                            // refresh reloads account info, and the observer below passes it to
                            // autoLogin.
                            refresh()
                        // Show webView
                        if (it == QA_URL_FROM_SPQA ||
                            (it == QA_URL && isLoginCallbackDone)) {
                            webView.visibility = View.VISIBLE
                            revealWebView()
                        }
                    }

                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                    onWebPageStarted()
                    url?.let {
                        // In Kotlin && binds tighter than ||. So AuthLoginLogin.action pages
                        // always reveal the view, while LoginStart pages reveal it only once
                        // isFirstLoad has been cleared.
                        if (
                            url.contains("AuthLoginLogin.action") ||
                            url.startsWith("https://login.community.example/id/authn/LoginStart?Site=qa.community.example") &&
                            !isFirstLoad) {
                            this@OshieteQAFragment.hideProgressDialog()
                            revealWebView()
                            webView.visibility = View.VISIBLE
                        }
                        // The web view stays hidden while the response redirects to QA_URL, where
                        // onPageFinished shows it again.
                        if (it.startsWith("https://login.community.example/id/rp/response?state=")) {
                            showLoading()
                            webView.visibility = View.GONE
                        }
                    }
                }

            })

            // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
            // Each emitted URL is loaded.
            viewLifecycleOwner.lifecycleScope.launch {
                oshieteViewModel.url.collect { url ->
                    webView.loadUrl(url)
                }
            }

            // Every emission of account info triggers another autoLogin, including emissions
            // caused by refresh.
            val oshieteBanner = oshieteViewModel.getAccountInfo.asLiveData()
            oshieteBanner.observe(viewLifecycleOwner) {
                autoLogin(it.email, it.password)
            }
        }
        return binding.root
    }


    /**
     *  Checks the login state when the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Emitted after the collector was launched in onCreateView, so the first URL is received
        // and loaded.
        oshieteViewModel.emitQaUrl()
    }

    /**
     *  Called when one of the login display pages has finished loading.
     */

    override fun refresh() {
        // Requests fresh account info, which the observer in onCreateView passes to autoLogin.
        oshieteViewModel.loadAccountInfo()
    }

    /**
     * Valid only after onCreateView has assigned binding.
     */
    override fun getCustomWebView(): CustomWebView=binding.customWebView
}
