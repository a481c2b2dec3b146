/*
 * Shows the maintenance and breakdown entries that apply to the user's services and opens a web
 * view for each. updateBanners hides all five entries, then shows each entry whose service code
 * appears in the list from SupportViewModel. It runs when the services-loaded LiveData turns true,
 * unless the application reports that breakdown updates are suppressed, and again whenever the
 * view model reports that the codes changed. Each entry's click records a tracking event and opens
 * its page. Further callbacks copy the view model's information text into the matching text view.
 */
package com.garrebex.ocnmobileone.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.support.SupportViewModel
import com.garrebex.ocnmobileone.utils.extensions.onClick
import com.garrebex.ocnmobileone.utils.extensions.openWebView
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.FragmentBreakdownMaintenanceBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BreakdownMaintenanceFragment : Hilt_BreakdownMaintenanceFragment() {
    /**
     * Scoped to this fragment by viewModels, so it lives until the fragment is destroyed and
     * outlasts the view that binding points to.
     */
    val supportViewModel by viewModels<SupportViewModel>()

    /**
     * Assigned in onCreateView. updateBanners and the text callbacks read it, so calling them
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBreakdownMaintenanceBinding

    // Hides every entry, then shows the ones that match the service codes.
    private fun updateBanners() {
        // Resetting first means that an entry shown for an earlier code list is hidden once its
        // code is gone. An empty code list leaves all five entries hidden.
        binding.constraintOCNApp.visibility = View.GONE
        binding.constraintOCNLight.visibility = View.GONE
        binding.constraintOCNHikari.visibility = View.GONE
        binding.constraintOCNMobileONE.visibility = View.GONE
        binding.constraintOCNMail.visibility = View.GONE

        // Each block only sets entries to VISIBLE, so the result is the union of all matched
        // codes. For example, codes "23" and "11" show App, Light, MobileONE and Mail, while
        // Hikari stays hidden.
        if (supportViewModel.getServiceCodes().contains("23")) {
            binding.constraintOCNApp.visibility = View.VISIBLE
            binding.constraintOCNLight.visibility = View.VISIBLE
            binding.constraintOCNMail.visibility = View.VISIBLE
        }

        if (supportViewModel.getServiceCodes().contains("24")) {
            binding.constraintOCNApp.visibility = View.VISIBLE
            binding.constraintOCNHikari.visibility = View.VISIBLE
            binding.constraintOCNMail.visibility = View.VISIBLE
        }

        // The blocks for "24", "22" and "21" show the same three entries, so any one of these
        // codes gives the same result.
        if (supportViewModel.getServiceCodes().contains("22")) {
            binding.constraintOCNApp.visibility = View.VISIBLE
            binding.constraintOCNHikari.visibility = View.VISIBLE
            binding.constraintOCNMail.visibility = View.VISIBLE
        }

        if (supportViewModel.getServiceCodes().contains("21")) {
            binding.constraintOCNApp.visibility = View.VISIBLE
            binding.constraintOCNHikari.visibility = View.VISIBLE
            binding.constraintOCNMail.visibility = View.VISIBLE
        }

        if (supportViewModel.getServiceCodes().contains("11")) {
            binding.constraintOCNApp.visibility = View.VISIBLE
            binding.constraintOCNMobileONE.visibility = View.VISIBLE
            binding.constraintOCNMail.visibility = View.VISIBLE
        }

        // "31" adds no entry beyond App and Mail, which most other codes also show.
        if (supportViewModel.getServiceCodes().contains("31")) {
            binding.constraintOCNApp.visibility = View.VISIBLE
            binding.constraintOCNMail.visibility = View.VISIBLE
        }
    }

    private val trackingViewModel by viewModels<TrackingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is discarded. The fragment's view is binding.root, returned
        // at the end.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentBreakdownMaintenanceBinding.inflate(inflater, container, false)
        val success = supportViewModel.getServicesLoaded()
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed. A
        // false value does nothing, and a null application instance skips the update through the
        // safe call.
        success.observe(viewLifecycleOwner) {
            if (it) {
                OcnMobileOneApplication.getInstance()?.apply {
                    if (!this.isBreakdownUpdateSuppressed()) {
                        updateBanners()
                    }
                }
            }
        }

        supportViewModel.setOnServiceCodesChanged {
            // The callback runs in the fragment's lifecycleScope, not the view's. The isAdded
            // check stops updateBanners from running once the fragment is no longer attached.
            lifecycleScope.launch {
                if (isAdded) {
                    updateBanners()
                }
            }
        }

        // The five click handlers differ only in their entry and URL. Each logs the URL with the
        // same title before opening the page under the same string resource.
        binding.constraintOCNApp.onClick {
            trackingViewModel.trackEvent(
                title = "ご利用中のサービスについて",
                params = mapOf(
                    "url" to "https://support.isp.example/app/maintenance/search"
                )
            )
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the click arrives.
            requireActivity().openWebView(
                getString(R.string.failure_maintenance_information),
                "https://support.isp.example/app/maintenance/search"
            )
        }

        binding.constraintOCNLight.onClick {
            trackingViewModel.trackEvent(
                title = "ご利用中のサービスについて",
                params = mapOf(
                    "url" to "https://support.isp.example/fiber/maintenance/search"
                )
            )
            requireActivity().openWebView(
                getString(R.string.failure_maintenance_information),
                "https://support.isp.example/fiber/maintenance/search"
            )
        }

        binding.constraintOCNHikari.onClick {
            trackingViewModel.trackEvent(
                title = "ご利用中のサービスについて",
                params = mapOf(
                    "url" to "https://support.isp.example/fiber-plus/maintenance/search"
                )
            )
            requireActivity().openWebView(
                getString(R.string.failure_maintenance_information),
                "https://support.isp.example/fiber-plus/maintenance/search"
            )
        }

        binding.constraintOCNMobileONE.onClick {
            trackingViewModel.trackEvent(
                title = "ご利用中のサービスについて",
                params = mapOf(
                    "url" to "https://support.isp.example/mobile/maintenance/search"
                )
            )
            requireActivity().openWebView(
                getString(R.string.failure_maintenance_information),
                "https://support.isp.example/mobile/maintenance/search"
            )
        }

        binding.constraintOCNMail.onClick {
            trackingViewModel.trackEvent(
                title = "ご利用中のサービスについて",
                params = mapOf(
                    "url" to "https://support.isp.example/mail/maintenance/search"
                )
            )
            requireActivity().openWebView(
                getString(R.string.failure_maintenance_information),
                "https://support.isp.example/mail/maintenance/search"
            )
        }

        // All five callbacks read the same getInformationText getter. Which text view gets the
        // value depends only on which callback the view model fires.
        supportViewModel.setOnAppTextChanged {
            binding.textApp.text = supportViewModel.getInformationText()
        }

        supportViewModel.setOnLightTextChanged {
            binding.textLight.text = supportViewModel.getInformationText()
        }

        supportViewModel.setOnHikariTextChanged {
            binding.textHikari.text = supportViewModel.getInformationText()
        }

        supportViewModel.setOnMobileTextChanged {
            binding.textMobile.text = supportViewModel.getInformationText()
        }

        supportViewModel.setOnMailTextChanged {
            binding.textMail.text = supportViewModel.getInformationText()
        }

        // Returns the binding's root, so the listeners set up above stay with the view that is
        // shown.
        return binding.root
    }
}
