package com.garrebex.ocnmobileone.ui.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.utils.views.CustomWebView

/**
 * The client of a CustomWebView: keeps its back and forward buttons in step with the history,
 * hands links that are no web pages (tel:, mailto: and the like) to the apps that open them, and
 * logs pages that fail to load.
 */
open class CustomWebViewClient(
    private val customWebView: CustomWebView,
    private val trackingViewModel: TrackingViewModel
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        customWebView.updateNavigationButtons()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url ?: return false
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            customWebView.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No app opens this link; the page stays as it is.
        }
        return true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            trackingViewModel.trackEvent(
                "WebView読み込みエラー",
                mapOf("url" to request.url.toString(), "code" to error?.errorCode?.toString())
            )
        }
    }
}
