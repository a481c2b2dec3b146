/*
 * Runs the terms-of-use consent screen. Three checkboxes, each also toggled by tapping its row,
 * decide whether the accept button is enabled. Tapping accept asks the terms view model for the
 * current state and opens either the main or the onboarding screen, then closes this one. Links
 * inside the two text blocks log a tracking event and open a web view whose URL comes from
 * Firebase Remote Config. On creation the screen also logs a push-launch event when the launching
 * intent carries a non-empty "type" extra.
 */
package com.garrebex.ocnmobileone.ui.terms

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.onboarding.OnboardingActivity
import com.garrebex.ocnmobileone.utils.extensions.setTextLinks
import com.garrebex.ocnmobileone.utils.extensions.showWebView
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.TermsOfUseBinding

@AndroidEntryPoint
class TermsOfUseActivity : Hilt_TermsOfUseActivity() {

    /**
     * Assigned in onCreate before any listener is attached, so every listener can rely on it being
     * set.
     */
    private lateinit var binding: TermsOfUseBinding
    private val termsViewModel: TermsOfUseViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe call skips this step when getInstance returns null.
        OcnMobileOneApplication.getInstance()?.notifyActivityCreated()

        binding = TermsOfUseBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Any change to a box re-evaluates the button, whether the user taps it or code sets it.
        binding.cbFirst.setOnCheckedChangeListener { _, _ -> updateAcceptButton() }
        binding.cbSecond.setOnCheckedChangeListener { _, _ -> updateAcceptButton() }
        binding.cbThird.setOnCheckedChangeListener { _, _ -> updateAcceptButton() }

        binding.rowFirst.setOnClickListener {
            // Setting isChecked to a new value also fires the change listener above, so the direct
            // call that follows only recomputes the same state.
            binding.cbFirst.isChecked = !binding.cbFirst.isChecked
            updateAcceptButton()
        }
        binding.rowSecond.setOnClickListener {
            binding.cbSecond.isChecked = !binding.cbSecond.isChecked
            updateAcceptButton()
        }
        binding.rowThird.setOnClickListener {
            binding.cbThird.isChecked = !binding.cbThird.isChecked
            updateAcceptButton()
        }

        binding.btnAccept.setOnClickListener {
            termsViewModel.refreshTerms()
            // The result is read after refreshTerms, and the choice between the two screens
            // depends on that result.
            val intent = if (termsViewModel.isTermsAccepted()) {
                (application as OcnMobileOneApplication).firstLogin = true
                Intent(this@TermsOfUseActivity, MainActivity::class.java)
            } else {
                Intent(this@TermsOfUseActivity, OnboardingActivity::class.java)
            }
            startActivity(intent)
            // Finishing removes this screen, so pressing back on the next screen does not return
            // here.
            finish()
        }

        binding.tvLink3.text = getString(R.string.link3)
        // This listener runs after every layout pass and is never removed, because lineCount is
        // only known once the text has been laid out.
        binding.tvLink3.viewTreeObserver.addOnGlobalLayoutListener {
            updateLinkText()
        }

        setTextLinks(
            textView = binding.tvContent,
            links = arrayOf(
                getString(R.string.link1) to View.OnClickListener {
                    trackingViewModel.trackEvent("同意画面_利用規約")
                    showWebView(
                        contextActivity = this@TermsOfUseActivity,
                        title = getString(R.string.term_of_service),
                        link = Firebase.remoteConfig.getString("webview_term_html")
                    )
                },
                getString(R.string.link3) to View.OnClickListener {
                    trackingViewModel.trackEvent("同意画面_プライバシーポリシー")
                    showWebView(
                        contextActivity = this@TermsOfUseActivity,
                        title = getString(R.string.privacy_policy),
                        link = Firebase.remoteConfig.getString("webview_policy_android"),
                        isLinkam = true
                    )
                }
            )
        )

        // This text view carries a single link, handled the same way as the two above.
        setTextLinks(
            textView = binding.tvDocomoPrivacyContent,
            links = arrayOf(
                getString(R.string.link2) to View.OnClickListener {
                    trackingViewModel.trackEvent("同意画面_プライバシーポリシー_ドコモ")
                    showWebView(
                        contextActivity = this@TermsOfUseActivity,
                        title = getString(R.string.privacy_policy),
                        link = Firebase.remoteConfig.getString("webview_dpolicy"),
                        isLinkam = true,
                    )
                }
            )
        )

        // The event is sent on every onCreate, including when the activity is recreated with the
        // same intent.
        sendPushLaunchTracking()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        OcnMobileOneApplication.getInstance()?.switchActivityCount(false)
    }

    private fun updateAcceptButton() {
        // For example, with two of the three boxes checked the button stays disabled.
        binding.btnAccept.isEnabled =
            binding.cbFirst.isChecked && binding.cbSecond.isChecked && binding.cbThird.isChecked
        // The label is set again on every call, whatever the checkbox state.
        binding.btnAccept.text = getString(R.string.accept_terms_of_use)
    }

    private fun updateLinkText() {
        // When the text wraps onto more than one line, it is replaced with the alternate string
        // resource.
        if (binding.tvLink3.lineCount > 1) {
            binding.tvLink3.text = getString(R.string.link3_break_line)
        } else {
            binding.tvLink3.text = getString(R.string.link3)
        }
    }

    /** 送信用パラメータ [Msg_No, Type, View, Link, Xml] */
    private fun sendPushLaunchTracking() {
        val extras = this@TermsOfUseActivity.intent.extras
        // Nothing is tracked unless the intent has a non-empty "type" extra.
        val type = extras?.getString("type") ?: ""
        if (type.isNotEmpty()) {
            val msgNo = this@TermsOfUseActivity.intent.getStringExtra("msg_no") ?: ""
            val view = this@TermsOfUseActivity.intent.getStringExtra("view") ?: ""
            val link = this@TermsOfUseActivity.intent.getStringExtra("link") ?: ""
            val xml = this@TermsOfUseActivity.intent.getStringExtra("xml") ?: ""
            // Only non-empty extras are added to the map; for example, type "a" with an empty link
            // gives {type=a}.
            val params = mutableMapOf<String, String>()
            if (msgNo.isNotEmpty()) {
                params["msg_no"] = msgNo
            }
            if (type.isNotEmpty()) {
                params["type"] = type
            }
            if (view.isNotEmpty()) {
                params["view"] = view
            }
            if (link.isNotEmpty()) {
                params["link"] = link
            }
            if (xml.isNotEmpty()) {
                params["xml"] = xml
            }
            trackingViewModel.trackEvent("プッシュ通知_起動", params)
        }
    }
}
