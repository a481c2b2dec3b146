/*
 * Shows a call-charge web page in a WebView. On each resume the view model looks up the contract's
 * nBan, and each value it emits is appended to a fixed URL, loaded and tracked. Credentials the
 * view model emits are passed to autoLogin.
 */
package com.garrebex.ocnmobileone.ui.callcharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CallChargeFragment : Hilt_CallChargeFragment() {
    private lateinit var webView: WebView
    private val viewModel: CallChargeViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()

    override fun getWebView(): WebView = webView

    companion object {
        @JvmStatic
        fun newInstance() = CallChargeFragment()
        private const val CALL_CHARGE_URL =
            "https://portal.example/directLink?p_upflag=276&KeiyakuID="
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_change_course, container, false)
        webView = view.findViewById(R.id.webview)

        showProgressDialog()

        // Setup Webview
        initDefaultState()

        // Observers are registered here, before onResume calls getNBan, because the view model's
        // flows replay nothing and a value emitted with no collector is lost.
        viewModel.nBanResult.asLiveData().observe(viewLifecycleOwner) {
            // Load Webview with nBan
            val url = CALL_CHARGE_URL + it
            webView.loadUrl(url)
            // Runs for every emitted nBan, so each resume that finds one reloads the page and logs
            // another tracking event.
            trackingViewModel.trackCallCharge(Bundle())
        }
        viewModel.callChargeAuth.asLiveData().observe(viewLifecycleOwner) { data ->
            autoLogin(data.email, data.password)
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        viewModel.getNBan()
    }

    /**
     * The credentials arrive later through the callChargeAuth observer above.
     */
    override fun getAuthentication() {
        viewModel.getAuthentication()
    }
}
