/*
 * Shows a dialog for one visit point: newInstance stores a CalendarResponse in the fragment
 * arguments, and onCreateView reads it back to fill the title, icon and point text and to wire the
 * buttons. The action button's label and handler depend on whether the view model reports points
 * as enabled. The hide checkbox saves its new value through the view model in a coroutine and
 * keeps it in isChecked, which onDestroy reads to decide whether to send a tracking event.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.source.remote.api.response.CalendarResponse
import com.garrebex.ocnmobileone.di.GlideUtils
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.utils.extensions.openBrowser
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.DialogVp004Binding
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class VP004Dialog : Hilt_VP004Dialog() {
    private lateinit var binding: DialogVp004Binding
    private val viewModel by viewModels<VP004ViewModel>()
    private val trackingViewModel by viewModels<TrackingViewModel>()
    /**
     * Last value set by the hide checkbox; it is read only in onDestroy.
     */
    private var isChecked = false

    /**
     * Label and handler are chosen once, from the state at view creation; toggling the checkbox
     * later does not rebind them.
     */
    private fun bindActionButton() {
        if (viewModel.isPointEnabled()) {
            binding.btnAction.text = getString(R.string.close_up)
            binding.btnAction.setOnClickListener(this::dismissOnClick)
        } else {
            binding.btnAction.text = getString(R.string.set_a_reminder)
            binding.btnAction.setOnClickListener(this::openNotificationSettings)
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun openNotificationSettings(view: View) {
        dismiss()
        findNavController().navigate(R.id.nav_notification_setting_from_menu)
    }

    private fun bindVisitPoint(visitPoint: CalendarResponse) {
        Timber.d("ABC===>" + Gson().toJson(visitPoint))
        // isAdded guards requireContext, which throws if the fragment is not attached.
        if (isAdded) {
            binding.tvTitle.text = visitPoint.formatTitle(requireContext())
            // The icon URL is a Remote Config string under a key the view model derives from the
            // visit point, loaded at 80 by 80.
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            GlideUtils().loadImage(requireContext(),
                remoteConfig.getString(viewModel.getCpBackgroundKey(visitPoint)), binding.ivIcon, 80, 80)

            // Only the second element of the returned pair is shown, parsed as HTML in legacy
            // mode.
            val point = viewModel.buildPointText(requireContext(), visitPoint)
            binding.tvPointDescription.text = HtmlCompat.fromHtml(point.second, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    private fun openPointGuide(view: View) {
        if (isAdded) {
            requireActivity().openBrowser(
                "https://www.portal.example/toppageguide/point.html")
            dismiss()
        }
    }

    private fun closeOnClick(view: View) {
        dismiss()
    }

    private fun onToggleChanged(button: CompoundButton, checked: Boolean) {
        isChecked = checked
        // The new setting is written in a coroutine tied to the fragment's lifecycle.
        lifecycleScope.launch {
            viewModel.setPointEnabled(checked)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogVp004Binding.inflate(inflater, container, false)
        val root = binding.root

        // underline the guide link
        val content = SpannableString(this.getString(R.string.about_visit_point))
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        binding.tvAboutVisitPoint.text = content

        // Without this argument, the title, icon and description stay as inflated.
        arguments?.getParcelable<CalendarResponse>(ARG_VISIT_POINT_CALENDAR)?.let {
            this.bindVisitPoint(it)
        }

        binding.tvAboutVisitPoint.setOnClickListener(this::openPointGuide)
        binding.btnClose.setOnClickListener(this::closeOnClick)
        bindActionButton()
        binding.cbHideDialog.setOnCheckedChangeListener(this::onToggleChanged)
        return root
    }

    override fun onDestroy() {
        // The event is sent only if the checkbox was last left checked, so checking and then
        // unchecking sends nothing.
        if (isChecked) {
            trackingViewModel.trackEvent("\u8a2a\u554f\u30dd\u30a4\u30f3\u30c8\u30c0\u30a4\u30a2\u30ed\u30b0\u975e\u8868\u793a")
        }
        super.onDestroy()
    }

    companion object {
        const val TAG = "com.garrebex.ocnmobileone.ui.dpoint.VP004Dialog"

        const val ARG_VISIT_POINT_CALENDAR = "visit_point_calendar"

        /**
         * Creating the dialog through this factory puts the visit point under the key onCreateView
         * reads, and the arguments Bundle keeps it when the fragment is recreated.
         */
        fun newInstance(visitPoint: CalendarResponse): VP004Dialog {
            val arguments = Bundle()
            arguments.putParcelable(ARG_VISIT_POINT_CALENDAR, visitPoint)
            val fragment = VP004Dialog()
            fragment.arguments = arguments

            return fragment
        }
    }
}
