/*
 * Extensions that set up a WebView for zoomable pages with JavaScript on, and that wipe its web
 * storage, cookies, cache, form data, history and SSL choices.
 */
package com.garrebex.ocnmobileone.utils.extensions

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView

/**
 * Initializing the default style of Web View
 *
 */
fun WebView.initDefaultStyle() {
    val webSettings: WebSettings = this.settings
    webSettings.loadsImagesAutomatically = true
    webSettings.javaScriptEnabled = true
    this.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
    webSettings.useWideViewPort = true
    webSettings.loadWithOverviewMode = true
    webSettings.setSupportZoom(true)
    webSettings.builtInZoomControls = true
    webSettings.displayZoomControls = true
    // Appends to the existing user agent rather than replacing it, so pages see the standard
    // string plus the app token.
    webSettings.userAgentString += " ocnmobileone"
}

/**
 * Clear cookie of web view
 */
fun WebView.clearAllCookieAndCache() {
    WebStorage.getInstance().deleteAllData()
    // Null means no completion callback; flush then writes the cookie store's state to disk.
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()

    this.clearCache(true)
    this.clearFormData()
    this.clearHistory()
    this.clearSslPreferences()
}
