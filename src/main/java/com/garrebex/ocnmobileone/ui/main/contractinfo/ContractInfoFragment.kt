/*
 * Shows the contract-info screen and wires its four entries. Two navigate to other destinations in
 * the activity's nav host, and two open pages whose URLs are read from Firebase Remote Config on
 * each tap. Every resume asks ContractViewModel to reload user info, and the my-page entry uses
 * that cached result to choose between confirming and then opening an external browser, or opening
 * an in-app web view.
 */
package com.garrebex.ocnmobileone.ui.main.contractinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.utils.extensions.confirmThenOpenBrowser
import com.garrebex.ocnmobileone.utils.extensions.openWebView
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentContractInfoBinding

@AndroidEntryPoint
class ContractInfoFragment : Hilt_ContractInfoFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentContractInfoBinding
    private val trackingViewModel: TrackingViewModel by viewModels()
    /**
     * viewModels() scopes this to the fragment, so the cached login response survives view
     * recreation but not the fragment itself.
     */
    private val contractViewModel: ContractViewModel by viewModels()

    companion object {
        fun create() = ContractInfoFragment()
    }

    override fun getTitle(): String? = null

    override fun applyDetailStyle() {}
    override fun restoreMainStyle() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContractInfoBinding.inflate(inflater, container, false)
        val root: RelativeLayout = binding.root

        // Listeners are set right after inflation, so they are bound again each time the view is
        // recreated.
        bindClickListeners()

        return root
    }

    override fun onResume() {
        super.onResume()
        contractViewModel.fetchLoginResponse() // Fetch login data when fragment is resumed
    }

    private fun bindClickListeners() {

        binding.contractConfirmation.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.nav_contract_confirmation)
        }
        binding.billingInformation.setOnClickListener() {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.nav_billing_information)
        }
        binding.paymentMethod.setOnClickListener() {
            // Logs the tap through the tracking view model before the page opens.
            trackingViewModel.trackEvent("お支払い方法の登録変更")
            val activity = requireActivity()
            // Read at tap time rather than cached, so the latest activated Remote Config value is
            // used.
            val currentPaymentURL = Firebase.remoteConfig.getString("url_mypage_payment")
            activity.openWebView(getString(R.string.change_payment_method), currentPaymentURL)
        }
        binding.myPageTop.setOnClickListener() {
            val currentMyPageTop = Firebase.remoteConfig.getString("url_mypage_top")
            val newCourse = getString(R.string.new_course)
            // This reflects the last fetch that has finished; if the fetch started in onResume has
            // not returned yet, the answer is false and the in-app web view branch is taken.
            val containsNewCourse = contractViewModel.containsCourseName(newCourse)
            if (containsNewCourse) {
                requireActivity().confirmThenOpenBrowser(currentMyPageTop)
            } else {
                requireActivity().openWebView(getString(R.string.my_page_top), currentMyPageTop)
            }
        }
    }
}
