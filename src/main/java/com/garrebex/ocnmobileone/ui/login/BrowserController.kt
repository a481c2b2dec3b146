package com.garrebex.ocnmobileone.ui.login

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garrebex.ocnmobileone.utils.extensions.BrowserUtils
import com.garrebex.ocnmobileone.utils.extensions.escapeForJavascriptUrl
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import timber.log.Timber

@SuppressLint("SetJavaScriptEnabled")
class BrowserController(private val webView: WebView) {

    companion object {
        /**
         * Timeout while a page is still loading or injected script is running, before failure is
         * reported.
         */
        private const val NOT_LOADING_FINISHED_WAIT_TIME_MILLIS = 20000L
        /**
         * Shorter timeout after a page finishes or a status step runs, expecting a new page or
         * status quickly.
         */
        private const val LOGIN_WAIT_TIME_MILLIS = 3000L
    }

    private lateinit var url: String
    /**
     * Stored already escaped, because loadJavaScript puts it verbatim into script text sent as a
     * javascript: URL.
     */
    private lateinit var email: String
    private lateinit var password: String

    private val assetManager = webView.context.resources.assets

    /**
     * One-shot table: onPageFinished removes an entry when it uses it, so each page here gets its
     * script at most once per controller.
     */
    private lateinit var urlToScriptMap: MutableMap<String, String>
    /**
     * The no-argument Handler binds to the looper of the thread that builds the controller, and
     * the dismiss runnable runs there.
     */
    private val handler = Handler()
    /**
     * Reports failure; it runs on timeout, on main-frame errors and on "login_status_failure".
     * A direct run also cancels the pending timeout, so failure is reported once.
     */
    private val dismissFunc: Runnable = object : Runnable {
        override fun run() {
            handler.removeCallbacks(this)
            webView.clearHistory()
            callbackListener.onFinishLogin(false)
        }
    }
    /**
     * Must be set before any load, because dismissFunc and onAppScheme call it with no check.
     */
    private lateinit var callbackListener: CallbackListener

    init {
        webView.settings.javaScriptEnabled = true

        // 明示的な画像のロード中断
        webView.settings.blockNetworkImage = true

        // キャッシュを使わないように明示的に指定する
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // AcceptCookie
        CookieManager.getInstance().setAcceptCookie(true)
        // Third-party cookies are accepted for this WebView, so cookies set across the login hosts
        // are kept.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // URL ごとに実行する JavaScript を設定
        urlToScriptMap = createUrlToScriptMap()

        // ユーザーエージェント付与
        webView.settings.userAgentString += " ocnmobileone"

        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Timber.d("onPageStarted(): $url")
                super.onPageStarted(view, url, favicon)
                // A page start arms the long timeout.
                delayDismiss(false)
            }

            /**
             * ページが読み込み終わったときの処理
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                Timber.d("onPageFinished(): $url")
                super.onPageFinished(view, url)
                // A finished page arms the short timeout; unless another page or a status host
                // follows within it, failure is reported.
                delayDismiss(true)

                if (url.isNullOrBlank()) {
                    return
                }

                // js code
                val javascriptList: MutableList<String> = mutableListOf()
                // The query is dropped so that, for example, ".../AuthLoginDisplay.action?x=1"
                // matches the key ".../AuthLoginDisplay.action".
                val appendUrl: String = if (url.indexOf("?") >= 0) {
                    url.substring(0, url.indexOf("?"))
                } else {
                    url
                }

                // On the first visit the one-shot script is taken and removed; later visits fall
                // back to the always table. For example, the first finish on the login display
                // page gets the login script, and a later finish gets the login status check.
                var scriptName = urlToScriptMap.remove(appendUrl)
                // login 状態
                if (scriptName == null) {
                    scriptName = createUrlToScriptMapAlways()[appendUrl]
                }

                if (scriptName != null) {
                    javascriptList.add(loadJavaScript(scriptName))
                    // The call string is looked up by URL alone, so on the first login display
                    // visit the one-shot script is also followed by "checkLoginStatus();".
                    val script = getCallScriptString(appendUrl)
                    if (script != null) {
                        javascriptList.add(script)
                    }
                }

                // js execute
                if (javascriptList.isNotEmpty()) {
                    // All pieces are joined with no separator into a single javascript: URL.
                    var jsCode = "javascript:"
                    for (js in javascriptList) {
                        jsCode += js
                    }
                    view?.apply {
                        Timber.v("JS code for: $appendUrl")
                        // Injection re-arms the long timeout, replacing the short one set above.
                        delayDismiss(false)
                        loadUrl(jsCode)
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                return overrideUrlLoading(url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                return overrideUrlLoading(request.url.toString())
            }

            private fun overrideUrlLoading(url: String): Boolean {
                if (url.isBlank()) return true
                val uri = Uri.parse(url)
                if (uri.scheme == "app") {
                    uri.host?.also {
                        onAppScheme(it)
                    }
                    return true
                }
                return false
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                url: String
            ): WebResourceResponse? {
                return interceptRequest(url)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest
            ): WebResourceResponse? {
                return interceptRequest(request.url.toString())
            }

            // Returns an empty response for any URL off the whitelist or containing ".js" or
            // ".css", and null to let the WebView fetch everything else. If the check throws, the
            // message is logged and the request goes ahead.
            private fun interceptRequest(url: String): WebResourceResponse? {
                return try {
                    if (!BrowserUtils().containsWhiteList(url) || url.contains(".js") || url.contains(
                            ".css"
                        )
                    ) {
                        WebResourceResponse("text", "utf-8", null)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.message?.also {
                        Timber.e(it)
                    }
                    null
                }
            }

            // This overload does no main-frame filtering, so every error it gets ends the login.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                receiveError(errorCode, description, failingUrl)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                // Sub-resource errors are ignored; only a main-frame failure ends the login.
                if (request.isForMainFrame && error != null) {
                    receiveError(error.errorCode, error.description.toString(), request.url.toString())
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse?
            ) {
                // HTTP status errors likewise count only for the main frame and are reported with
                // code -1.
                if (request.isForMainFrame && errorResponse != null) {
                    receiveError(
                        -1,
                        "Status: " + errorResponse.statusCode + " " + errorResponse.reasonPhrase,
                        request.url.toString()
                    )
                }
            }

            private fun receiveError(
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                Timber.e("An error occurred: (code= $errorCode ) $description at '$failingUrl'")
                // Cancels the pending timeout, clears history and reports failure.
                dismissFunc.run()
            }
        }
    }

    /**
     * Hosts not listed here are ignored, leaving the current timeout running.
     */
    private fun onAppScheme(data: String) {
        when (data) {
            "status_login", "already_logged_in" -> {
                // The pending timeout is cancelled, so success is reported once and no failure
                // follows it.
                handler.removeCallbacks(dismissFunc)
                callbackListener.onFinishLogin(true)
            }
            "status_logout" -> {
                // Runs a page function supplied by the injected script, then arms the short
                // timeout for the page load this should start.
                webView.loadUrl("javascript: clickLoginLink();")
                delayDismiss(true)
            }
            "login_status_normal" -> {
                Timber.v("login status normal")
                webView.loadUrl("javascript: tryLogin();")
                delayDismiss(true)
            }
            "login_status_failure" -> {
                Timber.v("login fail")
                dismissFunc.run()
            }
        }
    }

    /**
     * 初期表示url を設定
     */
    fun setUrl(url: String) = apply {
        this.url = url
    }

    fun setAccount(email: String, password: String) = apply {
        // Escaped here because loadJavaScript substitutes these values for "@email" and
        // "@password" inside script text.
        this.email = email.escapeForJavascriptUrl()
        this.password = password.escapeForJavascriptUrl()
    }

    fun setCallbackListener(callbackListener: CallbackListener) = apply {
        this.callbackListener = callbackListener
    }

    /**
     * Clears history, form data, cache and every cookie, so the next load starts with no session;
     * flush persists the cookie removal.
     */
    fun removeAllCookie() = apply {
        webView.clearHistory()
        webView.clearFormData()
        webView.clearCache(true)
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    fun loadTargetUrl() = apply {
        // No timeout is armed until onPageStarted fires for this load. Needs setUrl first.
        handler.removeCallbacks(dismissFunc)
        webView.loadUrl(url)
    }

    /**
     * Loads about:blank so the current page stops running; after destroy the WebView must not be
     * used again.
     */
    fun stop(needsDestroy: Boolean) {
        webView.onPause()
        webView.loadUrl("about:blank")
        webView.stopLoading()

        if (needsDestroy) {
            webView.webChromeClient = null
            webView.destroy()
        }
    }

    /**
     * Scripts run only the first time their page finishes loading.
     */
    private fun createUrlToScriptMap(): MutableMap<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        // マイページログイン
        map["https://mypage.provider.example/"] = "OCNMyPageSSO.js"
        // セキュリティポリシー通過
        map["https://mypage.provider.example/login/security_policy.html"] = "OmoSkipSecurityPolicy.js"
        // ログイン(IDPログイン)
        map["https://login.isp.example/auth/s2006/sp/AuthLoginDisplay.action"] = "OmoLogin.js"
        return map
    }

    /**
     * Rebuilt on every lookup and consulted whenever the one-shot table has no entry for the URL.
     */
    private fun createUrlToScriptMapAlways(): MutableMap<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        // マイページログイン
        map["https://mypage.provider.example/"] = "OCNMyPageSSO.js"
        // トップ
        map["https://www.isp.example/"] = "OmoCheckStatus.js"
        map["http://www.isp.example/"] = "OmoCheckStatus.js"
        // ログイン、初回ログイン画面
        map["https://login.isp.example/auth/s2006/sp/AuthLoginDisplay.action"] =
            "OmoCheckLoginStatus.js"
        map["https://login.isp.example/auth/s2006/sp/AuthRegistRegist.action"] =
            "OmoCheckFirstLoginResult.js"
        return map
    }

    /**
     * Same keys as the always table except the mypage root, so that page's script is injected with
     * no trailing call.
     */
    private fun getCallScriptString(baseUrl: String): String? {
        val script = mutableMapOf<String, String>()
        script["https://www.isp.example/"] = "checkStatus();"
        script["http://www.isp.example/"] = "checkStatus();"
        script["https://login.isp.example/auth/s2006/sp/AuthLoginDisplay.action"] =
            "checkLoginStatus();"
        script["https://login.isp.example/auth/s2006/sp/AuthRegistRegist.action"] =
            "checkFirstLoginResult();"
        return if (script.containsKey(baseUrl)) {
            script[baseUrl]
        } else {
            null
        }
    }

    /**
     * Lines are joined without newlines, then placeholders are replaced. On IOException it returns
     * an empty string, so only the call string, if any, is injected. Reading email before
     * setAccount throws, since that is not an IOException.
     */
    private fun loadJavaScript(filename: String): String {
        return try {
            BufferedReader(InputStreamReader(assetManager.open(filename))).use { reader ->
                val stringBuilder = StringBuilder()
                // 改行を除いて各行を連結する
                var line = reader.readLine()
                while (line != null) {
                    stringBuilder.append(line)
                    line = reader.readLine()
                }
                stringBuilder.toString().replace("@email", email)
                    .replace("@password", password)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Keeps at most one pending dismiss: the old one is removed before the new post. For example,
     * onPageStarted posts the long timeout and onPageFinished replaces it with the short one.
     */
    private fun delayDismiss(onPageLoaded: Boolean) {
        handler.removeCallbacks(dismissFunc)
        val timeMillis = if (onPageLoaded) {
            LOGIN_WAIT_TIME_MILLIS
        } else {
            NOT_LOADING_FINISHED_WAIT_TIME_MILLIS
        }
        handler.postDelayed(dismissFunc, timeMillis)
    }
}
