/*
 * Shows an about-app screen with four text items, and each item opens another screen when tapped.
 * onCreateView inflates the view binding and attaches the click listeners. Two items navigate
 * through the activity's nav_host_fragment controller. The other two pass a localized title and a
 * document reference to context extensions for a PDF viewer and a web view. The binding is only
 * valid between onCreateView and onDestroyView.
 */
package com.garrebex.ocnmobileone.ui.main.aboutapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentAboutAppBinding
import com.garrebex.ocnmobileone.utils.extensions.openPdfViewer
import com.garrebex.ocnmobileone.utils.extensions.openWebView

class AboutAppFragment : Fragment() {
    private var _binding: FragmentAboutAppBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAboutAppBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.textAppInformation.setOnClickListener {
            openAppInformationScreen()
        }
        binding.textTermOfService.setOnClickListener {
            openTermOfServiceScreen()
        }
        binding.textPrivacyPolicy.setOnClickListener {
            openPrivacyPolicyScreen()
        }
        binding.textOpenSourceLicense.setOnClickListener {
            openOpenSourceLicenseScreen()
        }

        return root
    }

    /**
     * アプリ情報画面を表示
     */
    private fun openAppInformationScreen() {
        // Uses the activity's nav host rather than this fragment's own controller, so the
        // destination must exist in that graph.
        requireActivity().findNavController(R.id.nav_host_fragment)
            .navigate(R.id.nav_app_info)
    }

    /**
     * 利用規約画面を表示
     * PDFビューアアプリを表示
     */
    private fun openTermOfServiceScreen() {
        val context = requireContext()
        val title = getString(R.string.term_of_service)
        context.openPdfViewer(title, "c185.pdf")
    }

    /**
     * プライバシーポリシー画面を表示
     * Webページを表示
     */
    private fun openPrivacyPolicyScreen() {
        val context = requireContext()
        val title = getString(R.string.privacy_policy)
        context.openWebView(title, "https://www.carrier.example/personal/signup/appolicy/app_android.html")
    }

    /**
     * オープンソースライセンス画面を表示
     */
    private fun openOpenSourceLicenseScreen() {
        requireActivity().findNavController(R.id.nav_host_fragment)
            .navigate(R.id.nav_open_source_license)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }
}
