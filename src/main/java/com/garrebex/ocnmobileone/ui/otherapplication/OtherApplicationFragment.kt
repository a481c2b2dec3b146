/*
 * Shows a web page inside a custom web view and signs the user in automatically with stored
 * credentials. onCreateView inflates the layout, keeps its inner WebView for getWebView, sets up
 * the view and subscribes to the view model's credential stream. Each later refresh asks the view
 * model to load credentials, and each value it emits is passed to autoLogin. onViewCreated opens a
 * fixed page.
 */
package com.garrebex.ocnmobileone.ui.otherapplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.views.CustomWebView
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentCouponBinding

@AndroidEntryPoint
class OtherApplicationFragment : Hilt_OtherApplicationFragment() {

    private val viewModel by viewModels<OtherApplicationViewModel>()
    private lateinit var webView: WebView

    override fun getWebView(): WebView = webView

    override fun getTitle(): String
        = getString(R.string.other_customer_numbers_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentCouponBinding.inflate(inflater, container, false).also { it ->
            binding = it
            webView = binding.customWebView.binding.webView
            setScreenType(6)
            initWebView()
            // This observer is registered here, before any refresh, because the shared flow does
            // not replay, so credentials emitted while nothing is collecting are lost.
            viewModel.getAccountInfo.asLiveData().observe(viewLifecycleOwner) {
                autoLogin(it.email, it.password)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.loadUrl("https://mypage.example/directLink?p_upflag=910")
    }

    override fun refresh() {
       viewModel.loadAccountInfo()
    }

    override fun getCustomWebView(): CustomWebView = binding.customWebView

    companion object {
        @JvmStatic
        fun create() = OtherApplicationFragment()
    }
}
