/*
 * Shows the contract detail page in an embedded web view and an ad capacity readout (consumed and
 * available). onCreateView binds the web view and subscribes to the view model's URL and ad
 * capacity flows. onViewCreated then asks for the URL, and refresh asks for fresh ad capacity.
 * Both flows keep no replay, so a subscription must exist before a value is emitted or that value
 * is lost.
 */
package com.garrebex.ocnmobileone.ui.servicesofcontract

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
class ServicesOfContractFragment : Hilt_ServicesOfContractFragment() {

    private val viewModel: ServicesOfContractViewModel by viewModels()

    private lateinit var webView: WebView

    override fun getTitle(): String = getString(R.string.contract_confirmation)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentCouponBinding.inflate(inflater, container, false)

        webView = binding.customWebView.binding.webview
        setScreenType(6)
        instrumentWebViewClient()

        // The collection is launched here, before onViewCreated calls emitContractUrl, so a
        // collector is in place when the URL is emitted. It is tied to the view lifecycle and ends
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.urlFlow.collect {
                webView.loadUrl(it)
            }
        }

        // asLiveData collects only while this observer is active, so capacity emitted before the
        // view is started is not shown.
        viewModel.adCapacityFlow.asLiveData().observe(viewLifecycleOwner) {
            updateAdInfo(it.consumed, it.available)
        }

        val root = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.emitContractUrl()
    }

    /**
     * The fetched capacity reaches the screen through the adCapacityFlow observer set up in
     * onCreateView.
     */
    override fun refresh() {
        viewModel.emitAdCapacity()
    }

    override fun getWebView(): WebView = webView

    override fun getCustomWebView(): CustomWebView = binding.customWebView


    companion object {
        @JvmStatic
        fun newInstance() = ServicesOfContractFragment()
    }
}
