/*
 * Shows a web page in a WebView and signs in with stored credentials. onCreateView builds the
 * view, shows a progress dialog, runs initDefaultState and subscribes to the view model's
 * credential flow, and onViewCreated then loads the page. Each credential the view model emits is
 * passed to autoLogin.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidperiod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class ExtendPrepaidPeriodFragment : Hilt_ExtendPrepaidPeriodFragment() {

    /**
     * Set in onCreateView; since it is lateinit, getWebView throws if called before then.
     */
    private lateinit var webView: WebView

    private val viewModel: ExtendPrepaidPeriodViewModel by viewModels()

    override fun getWebView(): WebView = webView

    /**
     * Only forwards the request; the credentials come back later through extendPrepaidPeriodAuth,
     * not as a return value.
     */
    override fun getAuthentication() {
        viewModel.getAuthentication()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_change_course,
            container, false
        )
        webView = rootView.findViewById(R.id.webview)
        showProgressDialog()
        initDefaultState()
        // Tied to viewLifecycleOwner, so the observer ends with the view.
        viewModel.extendPrepaidPeriodAuth.asLiveData().observe(viewLifecycleOwner) {
            autoLogin(it.email, it.password)
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.loadUrl(EXTEND_PREPAID_PERIOD_URL)
    }

    companion object {
        private const val EXTEND_PREPAID_PERIOD_URL =
            "https://mypage.carrier.example/directLink?p_upflag=504&access_type=sp_app"

        @JvmStatic
        fun newInstance(): ExtendPrepaidPeriodFragment {
            return ExtendPrepaidPeriodFragment()
        }
    }

}
