/*
 * Shows the add-SIM page in a WebView and feeds stored credentials into the inherited autoLogin.
 * onCreateView inflates the layout, shows a progress dialog, subscribes to credential events and
 * logs an analytics event. onViewCreated then loads the fixed URL. The base class drives the flow
 * through the getAuthentication and getWebView overrides.
 */
package com.garrebex.ocnmobileone.ui.addsim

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
class AddSimFragment : Hilt_AddSimFragment() {
    /**
     * This is assigned in onCreateView, so reading it earlier, for example through getWebView,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var webView : WebView
    private val viewModel: AddSimViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_change_course, container, false)
        webView = view.findViewById(R.id.webview)
        showProgressDialog()
        initDefaultState()
        // Collection follows viewLifecycleOwner. This subscription must exist before
        // getAuthentication emits, because the flow keeps no replay.
        viewModel.addSimAuth.asLiveData().observe(viewLifecycleOwner) {
            autoLogin(it.email, it.password)
        }
        trackingViewModel.trackAddSim(Bundle())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.loadUrl(ADD_SIM_URL)
    }

    override fun getAuthentication() {
        viewModel.getAuthentication()
    }

    override fun getWebView(): WebView {
        return webView
    }

    companion object {
        private const val ADD_SIM_URL =
            "https://mypage.carrier.example/directLink?p_upflag=507&access_type=sp_app"

        @JvmStatic
        fun newInstance(): AddSimFragment {
            return AddSimFragment()
        }
    }
}
