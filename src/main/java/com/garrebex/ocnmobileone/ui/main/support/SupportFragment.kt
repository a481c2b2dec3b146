/*
 * Builds the support screen, where each button opens a fixed help page and a checkbox turns the
 * maintenance notice subscription on or off. The two maintenance buttons open an in-app web view
 * with a title, while the FAQ, chat and Q&A buttons go through a confirm step before opening a
 * browser. The view model's two flows are observed as LiveData to fill in the maintenance dates
 * and the checkbox state. onResume asks the view model to refresh both, and the results come back
 * through the observers set up in onCreateView. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.garrebex.ocnmobileone.ui.main.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentSupportBinding
import com.garrebex.ocnmobileone.utils.extensions.addImage
import com.garrebex.ocnmobileone.utils.extensions.confirmThenOpenBrowser
import com.garrebex.ocnmobileone.utils.extensions.openWebView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SupportFragment : Hilt_SupportFragment() {

    /**
     * The same topic string goes to both subscribe and unsubscribe, so changing it here changes
     * both.
     */
    companion object {
        const val MAINTENANCE_TOPIC = "MaintenanceInformation"

        fun newInstance() = SupportFragment()

        const val MAINTENANCE_OCN_LINK = "https://support.vendor.example/maintenance/service/mobile-one"
        const val MAINTENANCE_OCN_APP_LINK = "https://support.vendor.example/maintenance/service/mobile-one-app"
        const val CONFIRM_OR_CHANGE_INFORMATION_LINK =
            "https://support.vendor.example/mobile-one/faq/searchtheme/305/0?attributeType=1&parentGoodsCode=511"
        const val SERVICE_USAGE_STATUS_LINK =
            "https://support.vendor.example/mobile-one/faq/searchtheme/306/0?attributeType=1&parentGoodsCode=511"
        const val GENERAL_CHARGES_LINK =
            "https://support.vendor.example/mobile-one/faq/searchtheme/307/0?attributeType=1&parentGoodsCode=511"
        const val COMMUNICATION_FAILURE_OR_DEVICE_SETTING_LINK =
            "https://support.vendor.example/mobile-one/faq/searchtheme/308/0?attributeType=1&parentGoodsCode=511"
        const val USAGE_OR_USAGE_ENVIRONMENT_LINK =
            "https://support.vendor.example/mobile-one/faq/searchtheme/309/0?attributeType=1&parentGoodsCode=511"
        const val APPLICATION_START_OF_USE_LINK =
            "https://support.vendor.example/mobile-one/faq/searchtheme/311/0?attributeType=1&parentGoodsCode=511"
        const val CHAT_LINK = "https://ai.support.vendor.example/chat-ui/"
        const val QA_LINK = "https://qa.community.example/"
    }

    /**
     * viewModels() scopes the view model to this fragment, so it outlives each recreated view.
     */
    private val viewModel: SupportViewModel by viewModels()
    private var _binding: FragmentSupportBinding? = null
    /**
     * The getter throws if it is read outside onCreateView..onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)

        // getDimensionPixelOffset truncates the 20dp size to whole pixels for both width and
        // height.
        binding.textMaintenance.addImage(
            atText = "[mail-img]",
            imgSrc = R.drawable.ic_mail,
            imgWidth = resources.getDimensionPixelOffset(R.dimen._20dp),
            imgHeight = resources.getDimensionPixelOffset(R.dimen._20dp)
        )

        // Both maintenance pages open in-app with a screen title, unlike the confirm-then-browser
        // links below.
        binding.buttonMaintenanceOcn.setOnClickListener {
            requireActivity().openWebView(
                title = getString(R.string.title_ocn_maintenance),
                url = MAINTENANCE_OCN_LINK
            )
        }

        binding.buttonMaintenanceOcnApp.setOnClickListener {
            requireActivity().openWebView(
                title = getString(R.string.title_ocn_app_maintenance),
                url = MAINTENANCE_OCN_APP_LINK
            )
        }

        // These FAQ buttons differ only in the link they pass to the confirm dialog.
        binding.buttonConfirmOrChangeInformation.setOnClickListener {
            requireActivity().confirmThenOpenBrowser(link = CONFIRM_OR_CHANGE_INFORMATION_LINK)
        }
        binding.buttonServiceUsageStatus.setOnClickListener {
            requireActivity().confirmThenOpenBrowser(link = SERVICE_USAGE_STATUS_LINK)
        }
        binding.generalCharges.setOnClickListener {
            requireActivity().confirmThenOpenBrowser(link = GENERAL_CHARGES_LINK)
        }
        binding.buttonUsageOrUsageEnvironment.setOnClickListener {
            requireActivity().confirmThenOpenBrowser(link = USAGE_OR_USAGE_ENVIRONMENT_LINK)
        }
        binding.buttonApplicationStartOfUse.setOnClickListener {
            requireActivity().confirmThenOpenBrowser(link = APPLICATION_START_OF_USE_LINK)
        }
        binding.buttonCommunicationFailureOrDeviceSettings.setOnClickListener {
            requireActivity().confirmThenOpenBrowser(link = COMMUNICATION_FAILURE_OR_DEVICE_SETTING_LINK)
        }
        binding.buttonChat.setOnClickListener {
            requireActivity().confirmThenOpenBrowser(link = CHAT_LINK)
        }
        binding.buttonQa.setOnClickListener {
            requireActivity().confirmThenOpenBrowser(link = QA_LINK)
        }

        // By the time a click is handled the checkbox has already toggled, so checked means the
        // user just ticked it.
        binding.cbSubscribeMaintenance.setOnClickListener {
            if (binding.cbSubscribeMaintenance.isChecked) {
                viewModel.subscribeMaintenance(MAINTENANCE_TOPIC)
            } else {
                viewModel.unsubscribeMaintenance(MAINTENANCE_TOPIC)
            }
        }

        // Because the observer is tied to viewLifecycleOwner, it stops before onDestroyView nulls
        // the binding. An empty date leaves the current text as it is, and an unchanged date skips
        // the redundant set.
        viewModel.supportView.asLiveData().observe(
            viewLifecycleOwner,
            Observer { view ->
                if (view.ocnMaintenanceDate.isNotEmpty() &&
                    binding.textOcnMaintenanceDate.text != view.ocnMaintenanceDate) {
                    binding.textOcnMaintenanceDate.text = view.ocnMaintenanceDate
                }
                if (view.ocnAppMaintenanceDate.isNotEmpty() &&
                    binding.textOcnAppMaintenanceDate.text != view.ocnAppMaintenanceDate) {
                    binding.textOcnAppMaintenanceDate.text = view.ocnAppMaintenanceDate
                }
            }
        )

        // Setting isChecked from code does not fire the click listener, so this update never
        // triggers another subscribe or unsubscribe call.
        viewModel.subscribeStatusView.asLiveData().observe(
            viewLifecycleOwner,
            Observer { subscribeStatus ->
                binding.cbSubscribeMaintenance.isChecked = subscribeStatus.subscribe
            }
        )

        return binding.root
    }

    /**
     * Runs every time the screen comes back to the foreground, so the dates and the subscription
     * state are fetched again each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMaintenanceInfo()
        viewModel.getSubscribeStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding releases the views, since the fragment can outlive its view
        // hierarchy.
        _binding = null
    }
}
