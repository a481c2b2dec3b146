/*
 * Wraps an inflated layout that holds a WebView and back, forward and reload buttons, and connects
 * them. All three constructors run the same setup. Both navigation buttons start disabled, an app
 * tag with the package version is appended to the WebView's default user agent, DOM storage is
 * turned on, and click handlers are attached. Back and forward clicks move the WebView through its
 * history, then call updateNavigationButtons to match the buttons to what history remains. Reload
 * leaves the buttons unchanged.
 */
package com.garrebex.ocnmobileone.utils.views

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garrebex.ocnmobileone.databinding.WebViewBinding

class CustomWebView : LinearLayout {
    /**
     * Assigned first in every constructor, so the WebView and buttons are reachable through it
     * once the view exists.
     */
    lateinit var binding: WebViewBinding

    constructor(context: Context) : super(context) {
        binding = WebViewBinding.inflate(LayoutInflater.from(context), this, true)

        // The buttons stay disabled until updateNavigationButtons finds history to move through.
        binding.btnBack.isEnabled = false
        binding.btnFront.isEnabled = false


        // The leading space separates the tag from the default string, so with version name 2.1
        // the user agent ends in " ocnapp_android_2.1".
        val customUserAgent = " ocnapp_android_" + getVersionName()
        val defaultUserAgent = binding.webView.settings.userAgentString
        val newUserAgent = defaultUserAgent + customUserAgent
        binding.webView.settings.userAgentString = newUserAgent;
        binding.webView.settings.domStorageEnabled = true;
        binding.btnBack.setOnClickListener {
            binding.webView.goBack();
            updateNavigationButtons();

        }
        binding.btnFront.setOnClickListener {
            binding.webView.goForward();
            updateNavigationButtons()
        }
        binding.btnReload.setOnClickListener {
            binding.webView.reload();
        }
    }
    /**
     * Looks up this app's own package with flags 0 and returns its versionName.
     */
    private fun getVersionName(): String {
        var version = ""
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Falls back to an empty version suffix
        }
        return version
    }
    /**
     * Within this class it runs only after a back or forward click, so after any other navigation
     * the buttons change only if something else calls it.
     */
    fun updateNavigationButtons() {
        // Update the state of navigation buttons
        binding.btnBack.isEnabled = binding.webView.canGoBack()
        binding.btnFront.isEnabled = binding.webView.canGoForward()
    }

    /**
     * Runs the same setup as the one-argument constructor; this is the constructor used when the
     * view is inflated from XML with attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WebViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding.btnBack.isEnabled = false
        binding.btnFront.isEnabled = false


        val customUserAgent = " ocnapp_android_" + getVersionName()
        val defaultUserAgent = binding.webView.settings.userAgentString
        val newUserAgent = defaultUserAgent + customUserAgent
        binding.webView.settings.userAgentString = newUserAgent;
        binding.webView.settings.domStorageEnabled = true;
        binding.btnBack.setOnClickListener {
            binding.webView.goBack();
            updateNavigationButtons();

        }
        binding.btnFront.setOnClickListener {
            binding.webView.goForward();
            updateNavigationButtons()
        }
        binding.btnReload.setOnClickListener {
            binding.webView.reload();
        }
    }

    /**
     * Runs the same setup again, passing a default style attribute on to LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = WebViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding.btnBack.isEnabled = false
        binding.btnFront.isEnabled = false


        val customUserAgent = " ocnapp_android_" + getVersionName()
        val defaultUserAgent = binding.webView.settings.userAgentString
        val newUserAgent = defaultUserAgent + customUserAgent
        binding.webView.settings.userAgentString = newUserAgent;
        binding.webView.settings.domStorageEnabled = true;
        binding.btnBack.setOnClickListener {
            binding.webView.goBack();
            updateNavigationButtons();

        }
        binding.btnFront.setOnClickListener {
            binding.webView.goForward();
            updateNavigationButtons()
        }
        binding.btnReload.setOnClickListener {
            binding.webView.reload();
        }
    }

}
