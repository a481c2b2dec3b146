/*
 * Shows the add-capacity page in a WebView on top of the shared login handling. The view model's
 * URL flow decides which page loads, and each auth value it emits is passed to autoLogin.
 * getAuthentication only forwards to the view model. The progress dialog is shown before the
 * WebView is reset and is hidden later by the timeout or by the login-proceed page.
 */
package com.garrebex.ocnmobileone.ui.adcapacity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddCapacityFragment : Hilt_AddCapacityFragment() {

    private lateinit var webView: WebView
    private val viewModel: AddCapacityViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()

    companion object {
        @JvmStatic
        fun newInstance() = AddCapacityFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ret = inflater.inflate(R.layout.fragment_add_capacity, container, false)
        // This lateinit field must be set here, before initDefaultState reads it through
        // getWebView.
        webView = ret.findViewById(R.id.webview)
        showProgressDialog()
        initDefaultState()
        // These observers are tied to viewLifecycleOwner, so they are removed with the view and
        // re-added on the next onCreateView.
        viewModel.addCapacityUrl.asLiveData().observe(viewLifecycleOwner, Observer { url ->
            this.webView.loadUrl(url.url!!)
        })
        viewModel.addCapacityAuth.asLiveData().observe(viewLifecycleOwner, Observer { auth ->
            autoLogin(auth.email, auth.password)
        })
        // The event is sent on every view creation, so returning from the back stack counts again.
        trackingViewModel.trackAddCapacity(Bundle())
        return ret
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only after the first creation.
        viewModel.verifyUrl()
    }

    override fun getAuthentication() {
        viewModel.getAuthentication()
    }

    override fun getWebView(): WebView = webView

}
