/*
 * Notice screen that shows either an empty-state layout or the current notice message with an
 * optional details button. Each onResume asks NoticeViewModel to reload the cached notice, and the
 * observer set up in onCreateView switches layouts for every emitted value. A null value means
 * there is no notice. The details button sends the notice link to BrowserUtils, whose callback
 * opens it either in an in-app web view or, after a confirmation, in an external browser.
 */
package com.garrebex.ocnmobileone.ui.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData

import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.databinding.FragmentNoticeBinding
import com.garrebex.ocnmobileone.utils.extensions.BrowserUtils
import com.garrebex.ocnmobileone.utils.extensions.BrowserUtils.OwnCustomUrlType
import com.garrebex.ocnmobileone.utils.extensions.confirmThenOpenBrowser
import com.garrebex.ocnmobileone.utils.extensions.openWebView

import dagger.hilt.android.AndroidEntryPoint

import androidx.fragment.app.Fragment

@AndroidEntryPoint
class NoticeFragment : Hilt_NoticeFragment() {

    private var _binding: FragmentNoticeBinding? = null

    private val viewModel: NoticeViewModel by viewModels()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = FragmentNoticeBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root

        // The observer is tied to the view lifecycle, so it stops with onDestroyView. The flow
        // does not replay, so only values emitted while the view is started reach it; the reload
        // in onResume provides that value.
        viewModel.noticeResult.asLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                binding.layoutEmptyNotice.visibility = View.GONE
                binding.layoutExistNotice.visibility = View.VISIBLE

                binding.textMessage.text = it.message
                if (it.link != null) {
                    binding.buttonClickHereForDetail.visibility = View.VISIBLE
                    // Each emission replaces the previous listener, so the button always opens the
                    // link of the latest notice.
                    binding.buttonClickHereForDetail.setOnClickListener { _ ->
                        openNoticeLink(it.link)
                    }
                } else {
                    binding.buttonClickHereForDetail.visibility = View.GONE
                }
            } else {
                binding.layoutEmptyNotice.visibility = View.VISIBLE
                binding.layoutExistNotice.visibility = View.GONE
            }
        }
        return root
    }

    /**
     * Reloading on every resume keeps the screen current after returning from the web view or
     * browser.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getNoticeMessage()
    }

    /**
     * BrowserUtils reports the link's type through the callback. Types other than INTERNAL and
     * EXTERNAL are ignored, so nothing opens for them.
     */
    fun openNoticeLink(link: String) {
        val browserUtils = BrowserUtils(object : BrowserUtils.DetectLinkListener {
            override fun onLinkDetected(ownCustomUrlType: OwnCustomUrlType, urlString: String) {
                when (ownCustomUrlType) {
                    OwnCustomUrlType.INTERNAL -> {
                        // The web view is titled with the notice menu label.
                        requireActivity().openWebView(getString(R.string.menu_notice), urlString)
                    }

                    OwnCustomUrlType.EXTERNAL -> {
                        requireActivity().confirmThenOpenBrowser(link = urlString)
                    }

                    else -> {
                    }
                }
            }
        })
        browserUtils.detectUrls(requireContext(), link)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold views after they are destroyed.
        _binding = null
    }
}
