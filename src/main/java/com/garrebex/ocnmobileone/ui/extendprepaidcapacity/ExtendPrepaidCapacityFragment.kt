/*
 * Hosts a WebView that loads a fixed page URL and passes stored credentials to the inherited
 * autoLogin. getAuthentication forwards requests to the ViewModel, and the results arrive on a
 * shared flow that this fragment observes. A progress dialog is shown before any loading starts.
 */
package com.garrebex.ocnmobileone.ui.extendprepaidcapacity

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
class ExtendPrepaidCapacityFragment : Hilt_ExtendPrepaidCapacityFragment() {
    private lateinit var webView: WebView
    private val viewModel: ExtendPrepaidCapacityViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_change_course, container, false)
        // Must be assigned here, before onViewCreated loads the URL or getWebView is called, since
        // reading an unset lateinit throws.
        webView = view.findViewById(R.id.webview)
        showProgressDialog()
        initDefaultState()
        // Bound to the view lifecycle, so the observer is removed with the view; results emitted
        // while nothing collects are lost.
        viewModel.extendPrepaidCapacityAuth.asLiveData().observe(viewLifecycleOwner) {
            autoLogin(it.email, it.password)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading begins only after the credential observer is registered in onCreateView.
        webView.loadUrl(EXTEND_PREPAID_CAPACITY_URL)
    }

    override fun getWebView(): WebView {
        return webView
    }

    override fun getAuthentication() {
        viewModel.getAuthentication()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ExtendPrepaidCapacityFragment()

        private const val EXTEND_PREPAID_CAPACITY_URL =
            "https://mypage.provider.example/directLink?p_upflag=505&access_type=sp_app"
    }
}
