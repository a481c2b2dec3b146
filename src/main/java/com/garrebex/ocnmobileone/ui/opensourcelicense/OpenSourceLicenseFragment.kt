/*
 * Loads a licence page bundled in the app's assets into a WebView. The binding exists only for the
 * view's lifetime.
 */
package com.garrebex.ocnmobileone.ui.opensourcelicense

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrebex.ocnmobileone.databinding.FragmentOpenSourceLicenseBinding

/**
 * オープンソースライセンス画面: the licence notices of the libraries the app uses, from the app's assets.
 */
class OpenSourceLicenseFragment : Fragment() {

    private var _binding: FragmentOpenSourceLicenseBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOpenSourceLicenseBinding.inflate(inflater, container, false)
        binding.webview.loadUrl(LICENSE_PAGE_URL)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here stops it holding a
        // destroyed view.
        _binding = null
    }

    companion object {
        const val LICENSE_PAGE_URL = "file:///android_asset/open_source_licenses.html"
    }
}
