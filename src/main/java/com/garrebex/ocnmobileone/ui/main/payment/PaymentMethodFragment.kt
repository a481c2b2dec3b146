/*
 * Shows a web view for changing the payment method and feeds it from the view model's two event
 * streams. onCreateView inflates the layout, takes the inner WebView from the custom web view, and
 * subscribes to both streams. Each emitted URL is loaded into the page, and each AddCapacityAuth
 * event's email and password go to autoLogin. Once the view exists, prefetch is called; refresh
 * asks the view model to emit a new auth event.
 */
package com.garrebex.ocnmobileone.ui.main.payment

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
class PaymentMethodFragment: Hilt_PaymentMethodFragment() {
    companion object {
        @JvmStatic
        fun create() = PaymentMethodFragment()
    }

    private val viewModel: PaymentMethodViewModel by viewModels()
    /**
     * Assigned only in onCreateView, so getWebView called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView
    override fun getWebView(): WebView {
        return webView
    }

    override fun getTitle(): String {
        return getString(R.string.change_payment_method)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCouponBinding.inflate(inflater, container, false)
        webView = binding.customWebView.binding.webView

        setScreenType(6)
        initWebView()
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.urls.collect {
                webView.loadUrl(it)
            }
        }
        // The flow keeps no replay, so events emitted while this observer is inactive never reach
        // autoLogin.
        viewModel.capacityState.asLiveData().observe(viewLifecycleOwner) {
            autoLogin(it.email, it.password)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.prefetch()
    }

    override fun refresh() {
        viewModel.fetchCapacity()
    }

    override fun getCustomWebView(): CustomWebView {
        return binding.customWebView
    }
}
