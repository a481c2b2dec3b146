/*
 * Loads a web page in a web view and, on refresh, signs the user in to it with stored credentials.
 * The view model sends the address and the credentials as hot flows. The fragment subscribes to
 * both while building its view and asks for the address only later, in onViewCreated, so a
 * collector already exists when the value is sent.
 */
package com.garrebex.ocnmobileone.ui.main.home.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.views.CustomWebView
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentCouponBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CouponFragment : Hilt_CouponFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = CouponFragment()
    }

    /**
     * Assigned in onCreateView from the binding; calling getWebView before then throws.
     */
    private lateinit var webView: WebView
    private val viewModel: CouponViewModel by viewModels()

    override fun getWebView(): WebView {
        return webView
    }

    override fun getTitle(): String {
        return getString(R.string.discount_coupon)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = (FragmentCouponBinding.inflate(inflater, container, false))
        webView = binding.customWebView.binding.webView
        setScreenType(6)
        initWebView()

        // Runs on the view lifecycle, so collection stops when the view is destroyed; each address
        // received reloads the page.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.url.collect { url ->
                webView.loadUrl(url)
            }
        }
        // asLiveData collects only while the view is at least started, so a refresh sent earlier
        // is not delivered.
        viewModel.capacity.asLiveData().observe(viewLifecycleOwner) {
            autoLogin(it.email, it.password)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.emitUrl()
    }

    override fun getCustomWebView(): CustomWebView {
        return binding.customWebView
    }

    override fun refresh() {
        viewModel.emitCapacity()
    }
}
