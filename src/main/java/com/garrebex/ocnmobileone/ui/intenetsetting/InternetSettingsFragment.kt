/*
 * Shows the internet setup instructions with two buttons: one opens the system data roaming
 * settings, and the other passes the customer support address to confirmThenOpenBrowser.
 * onCreateView inflates the view binding, wires both buttons and renders three instruction strings
 * from HTML. onDestroyView releases the binding.
 */
package com.garrebex.ocnmobileone.ui.intenetsetting

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentInternetSettingsBinding
import com.garrebex.ocnmobileone.utils.extensions.confirmThenOpenBrowser
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

/**
 * インターネットの設定画面。
 */
@AndroidEntryPoint
class InternetSettingsFragment : Hilt_InternetSettingsFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter's !! throws if it
     * is used outside that window.
     */
    private var _binding: FragmentInternetSettingsBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInternetSettingsBinding.inflate(inflater, container, false)
        val root = binding.root
        binding.buttonDoMobileNetworkSettings.setOnClickListener {
            launchOsAPNSettings()
        }
        binding.buttonGoToCustomerSupportHomepage.setOnClickListener {
            openCustomerSupportHomePage()
        }
        // FROM_HTML_MODE_COMPACT turns the resource's HTML markup into styled text and separates
        // block elements with single line breaks.
        binding.tvSetupInstruction.text = HtmlCompat.fromHtml(
            getString(R.string.msg_set_up_mobile_network_settings),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.tvRegisterNewOne.text = HtmlCompat.fromHtml(
            getString(R.string.msg_suggest_to_register_a_new_one),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.tvSetUpNetworkConfirm.text = HtmlCompat.fromHtml(
            getString(R.string.msg_set_up_mobile_network_confirm),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        return root
    }

    /**
     * [モバイルネットワーク設定]に起動する。
     */
    private fun launchOsAPNSettings() {
        // If no activity handles the data roaming settings intent, startActivity throws
        // ActivityNotFoundException. The catch logs it, so the tap does nothing instead of
        // crashing.
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_DATA_ROAMING_SETTINGS
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to launch 'Data roaming' settings", e)
        }
    }

    /**
     * [カスタマーサポート(ブラウザーで表示されるページ)]を開く。
     */
    private fun openCustomerSupportHomePage() {
        // Returns without doing anything when the fragment is not attached to an activity.
        val activity = activity ?: return
        activity.confirmThenOpenBrowser(CUSTOMER_SUPPORT_URL)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding keeps the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): InternetSettingsFragment {
            return InternetSettingsFragment()
        }

        private const val TAG = "InternetSetting"
        private const val CUSTOMER_SUPPORT_URL = "http://support.provider.example/help/support/pid2900000g9p"
    }
}
