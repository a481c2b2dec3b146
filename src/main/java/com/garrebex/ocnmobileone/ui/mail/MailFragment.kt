/*
 * Shows webmail in a WebView and decides from each finished page whether to reveal it or keep the
 * loading state. onCreateView sets up a CustomWebViewClient subclass, a download listener and an
 * observer on the view model's events before onViewCreated loads MAIL_URL. When the login display
 * page finishes, the view model is asked to emit a mail summary, which comes back through events
 * into autoLogin. Downloads are enqueued with DownloadManager only after a runtime permission
 * check, reusing the page's cookies and user agent. onDestroy clears all WebView storage and
 * notifies the hosting MainActivity.
 */
package com.garrebex.ocnmobileone.ui.mail

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.webview.CustomWebViewClient
import com.garrebex.ocnmobileone.utils.extensions.initDefaultStyle
import com.garrebex.ocnmobileone.utils.views.CustomWebView
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentMailBinding
import timber.log.Timber

@AndroidEntryPoint
class MailFragment : Hilt_MailFragment(){

    /**
     * onPageFinished matches these URLs in different ways: exact equality for the two login action
     * pages, a prefix for MAIL_INDEX_URL, and a substring for MAIL_URL, LOGIN_URL and
     * FETCH_ATTACHMENT_URL.
     */
    companion object {
        /**
         * Because MAIL_URL is matched as a substring, any index, inbox or attachment URL on this
         * host also counts as a mail page for link hiding.
         */
        const val MAIL_URL = "https://mail.provider.example"
        const val LOGIN_URL = "https://login.portal.example/"
        const val MAIL_INDEX_URL = "https://mail.provider.example/index.html#"

        const val LOGIN_DISPLAY_URL =
            "https://login.portal.example/auth/s1001/sp/AuthLoginDisplay.action"

        const val LOGIN_LOGIN_URL = "https://login.portal.example/auth/s1001/sp/AuthLoginLogin.action"
        const val FETCH_ATTACHMENT_URL = "https://mail.provider.example/mail/fetchAttachment"
        @JvmStatic
        fun newInstance(): MailFragment {
            return MailFragment()
        }
    }
    /**
     * Starts as an empty string, not null; it is written only in onPageFinished and read only by
     * the log in shouldOverrideUrlLoading.
     */
    private var currentUrl: String? = ""
    /**
     * Assigned in onCreateView; calling getWebView before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    /**
     * Both view models are scoped to the fragment, so they outlive a recreated view but not the
     * fragment.
     */
    private val mailViewModel by viewModels<MailViewModel>()
    private val trackingViewModel by viewModels<TrackingViewModel>()

    override fun getWebView():WebView {
        return webView
    }
    override fun getTitle(): String {
        return getString(R.string.menu_mail)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMailBinding.inflate(inflater, container, false)
        // The real WebView sits inside the CustomWebView's own binding, while the outer
        // CustomWebView is what the client receives and what getCustomWebView returns.
        webView = binding.customWebView.binding.webView
        // DOM storage enabled here is what WebStorage.deleteAllData clears in onDestroy.
        webView.settings.domStorageEnabled = true
        webView.initDefaultStyle()
       setScreenType(6)
        initWebView()
        webView.apply {

            webViewClient = object : CustomWebViewClient(binding.customWebView,trackingViewModel){
                // With shouldHandleAuthLogin true, only LOGIN_LOGIN_URL, a MAIL_INDEX_URL prefix
                // or the inbox route reveal the WebView, while LOGIN_DISPLAY_URL starts the
                // summary emission instead. With it false, every finished page reveals it. For
                // example, finishing LOGIN_DISPLAY_URL with auth handling on leaves visibility
                // unchanged and waits for autoLogin.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Timber.d("URL===>onPageFinished${url}")
                    // Attachment downloads keep the previously loaded page URL
                    if (!(url != null && url.contains(FETCH_ATTACHMENT_URL)))
                        currentUrl = url
                    if (shouldHandleAuthLogin()) {
                        if (url == LOGIN_DISPLAY_URL) {
                            // The result comes back asynchronously through the events observer
                            // registered at the end of onCreateView.
                            mailViewModel.emitMailSummary()
                        }

                        if (url == LOGIN_LOGIN_URL) {
                            revealWebView()
                            webView.isVisible = true
                        }
                        if (url?.startsWith(MAIL_INDEX_URL) == true) {
                            getWebView().isVisible = true
                            revealWebView()
                        }

                    } else {
                        getWebView().isVisible = true
                        revealWebView()
                    }
                    // This runs after every matching page finish, so links on pages reached by
                    // later navigation are hidden again.
                    if((url != null && url.contains(MAIL_URL)) || (url != null && url.contains(LOGIN_URL))) {
                        if (view != null) {
                            // Hide the portal top, logout and help links on the page
                            view.loadUrl(
                                "javascript: (" +
                                        "function()  {" +
                                        "var x = document.getElementsByTagName(\"a\");" +
                                        "if(x != null && x.length > 0){" +
                                        "for(var i = 0; i<x.length;i++){" +
                                        "var y = x[i];" +
                                        "if(y != null && (y.getAttribute(\"href\") == \"http://www.portal.example/\" || y.getAttribute(\"href\") == \"http://www.portal.example\") && (y.textContent.includes(\"PORTALトップ\") || y.textContent.includes(\"PORTAL TOP\")) " +
                                        "|| y.textContent.includes(\"ログアウト\") " +
                                        "|| y.textContent.includes(\"WEBメールの使い方\")){y.setAttribute(\"style\",\"display:none;\");" +
                                        "}}}})();"
                            )
                        }
                    }
                    if(url != null && url.startsWith("https://mail.provider.example/#/mail/INBOX")) {
                        getWebView().isVisible = true
                        revealWebView()
                    }
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    super.onPageStarted(view, url, favicon)
                    Timber.d("URL===>onPageStarted${url}")
                    // Each page start shows loading, and the matching revealWebView calls in
                    // onPageFinished end it.
                    showLoading()
                }


                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                        // Runs before delegating, so it fires for every intercepted navigation
                        // whatever super decides.
                        onWebPageStarted()
                    Timber.d("URL===>shouldOverrideUrlLoading${request?.url?.toString()}")
                    Timber.d("URL previous===>${currentUrl}")
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            // On API 33 and above the media read permissions are requested; on older levels the
            // legacy external storage read and write permissions are requested.
            setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                val permissions: MutableList<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mutableListOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                    )
                } else {
                    mutableListOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }

                // The download starts only when all permissions are granted; any denial drops it
                // with no message to the user.
                Dexter.withContext(requireActivity())
                    .withPermissions(
                        permissions
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            report?.let {
                                if (report.areAllPermissionsGranted()) {
                                    val request = DownloadManager.Request(Uri.parse(url))
                                    request.setMimeType(mimeType)
                                    // DownloadManager fetches outside the WebView, so the session
                                    // cookies are copied to keep the request logged in. If no
                                    // cookie exists for the URL, getCookie returns null and the
                                    // header is skipped.
                                    val cookies = CookieManager.getInstance().getCookie(url)
                                    if (cookies != null) {
                                        request.addRequestHeader("cookie", cookies)
                                    }
                                    request.addRequestHeader("User-Agent", userAgent)
                                    request.setDescription("Downloading file...")
                                    // The title and the saved file name are guessed from the same
                                    // three inputs, so the notification shows the real file name.
                                    request.setTitle(
                                        URLUtil.guessFileName(
                                            url,
                                            contentDisposition,
                                            mimeType
                                        )
                                    )
                                    request.allowScanningByMediaScanner()
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    request.setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOWNLOADS,
                                        URLUtil.guessFileName(
                                            url,
                                            contentDisposition,
                                            mimeType
                                        )
                                    )
                                    // The service is cast as nullable; if it is missing, enqueue
                                    // is skipped but the toast still appears.
                                    val dm =
                                        requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                                    dm?.enqueue(request)
                                    Toast.makeText(
                                        requireContext(),
                                        "downloading file",
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest?>?,
                            token: PermissionToken?
                        ) {
                            // Continues straight to the system dialog without showing any
                            // rationale.
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { onSameThread() }
                    .check()
            }
        }
        // The flow becomes LiveData observed with viewLifecycleOwner, so delivery stops when the
        // view is destroyed. Each event is destructured into the summary and warning info that
        // autoLogin needs.
        mailViewModel.events.asLiveData()
            .observe(viewLifecycleOwner, { (mailSummary, warnInfo) ->
                autoLogin(mailSummary, warnInfo)
            })
        return binding.root
    }

    private fun onSameThread() {
        Timber.d("grant is failed")
    }


    /**
     * deleteAllData removes web storage for every origin used by the app's WebViews, not only the
     * mail pages; cookies are not affected by this call.
     */
    override fun onDestroy() {
        super.onDestroy()
        WebStorage.getInstance().deleteAllData()
        // The unchecked cast throws if the fragment is detached or hosted by another activity.
        val mainActivity = activity as MainActivity
        mainActivity.onMailFragmentDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The client and listeners were installed in onCreateView, so events from the very first
        // page are handled.
        webView.loadUrl(MAIL_URL)
    }

    /**
     * Refresh repeats the auto-login path through the view model instead of reloading the current
     * page.
     */
    override fun refresh(){
        mailViewModel.emitMailSummary()
    }

    override fun getCustomWebView(): CustomWebView {
        return binding.customWebView
    }
}
