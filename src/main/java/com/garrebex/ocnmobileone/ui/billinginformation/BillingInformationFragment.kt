/*
 * Loads a billing information page for the user's contract into a web view. On each resume the
 * view model is asked for the contract's nBan. When an nBan arrives, it is appended to a fixed
 * URL, the page is loaded and a tracking event is sent. When getAuthentication is called, the
 * credentials come back through a second flow and are handed to autoLogin.
 */
package com.garrebex.ocnmobileone.ui.billinginformation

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
class BillingInformationFragment : Hilt_BillingInformationFragment() {

  private val viewModel: BillingInformationViewModel by viewModels()
  private val trackingViewModel: TrackingViewModel by viewModels()
  private lateinit var webView: WebView

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_change_course, container, false)
    webView = view.findViewById(R.id.webview)
    showProgressDialog()
    initDefaultState()

    viewModel.nBanResult.asLiveData().observe(viewLifecycleOwner) { nBan ->
      webView.loadUrl(BILLING_INFORMATION_URL + nBan)
      // Sends a tracking event with an empty bundle each time an nBan arrives and a page load
      // starts here.
      trackingViewModel.trackBillingInfo(Bundle())
    }

    viewModel.billingInformationAuth.asLiveData().observe(viewLifecycleOwner) { billingAuth ->
      autoLogin(billingAuth.email, billingAuth.password)
    }

    return view
  }

  override fun onResume() {
    super.onResume()
    // Requested on every resume, while the observer above is active. The view model's flow keeps
    // no replay, so an emission with no collector would be dropped.
    viewModel.getNBan()
  }

  override fun getAuthentication() {
    viewModel.getAuthentication()
  }

  override fun getWebView(): WebView {
    return webView
  }

  companion object {
    private const val BILLING_INFORMATION_URL =
      "https://mypage.example/directLink?p_upflag=275&KeiyakuID="

    @JvmStatic
    fun newInstance() = BillingInformationFragment()
  }
}
