/*
 * Styles MainActivity's toolbar while a detail fragment is shown and moves the user through the
 * navigation graph when an in-app message target arrives. Each resume applies the detail style,
 * sets the toolbar title and subscribes once per view lifecycle to the application's
 * inAppMessageTarget. Destruction restores the main style. Targets also come from the hosting
 * BaseActivity's messageTarget, which is observed from onCreateView. Tab targets pop back to
 * nav_main and message targets open nav_notice with an Is_See_Deals flag.
 */
package com.garrebex.ocnmobileone.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.main.MainActivity
import com.garrebex.ocnmobileone.ui.main.MainFragment
import com.garrebex.ocnmobileone.ui.notice.NoticeFragment
import com.garrebex.ocnmobileone.utils.InAppMessageTarget

/**
 * Subclasses give a title and may override either style method; all other behaviour runs from the
 * lifecycle callbacks below.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getTitle(): String?

    private var navigationObserverOwner: LifecycleOwner? = null

    /**
     * Runs on every onResume, so the detail style is set again each time a fragment comes back to
     * the foreground.
     */
    open fun applyDetailStyle() {
        // Both style methods do nothing outside MainActivity; inside it, the toolbar must
        // already be set or the lateinit properties throw.
        if (requireActivity() is MainActivity) {
            val main = requireActivity() as MainActivity
            main.toolbarArrowImage.visibility = View.GONE
            main.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.viking))
            main.toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Reverses applyDetailStyle; MainActivity's destination listener then sets the arrow and the
     * line title for the destination shown.
     */
    open fun restoreMainStyle() {
        if (requireActivity() is MainActivity) {
            val main = requireActivity() as MainActivity
            main.toolbarArrowImage.visibility = View.VISIBLE
            main.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            main.toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
        }
    }

    private fun observeNavigation() {
        // onResume runs many times per view, so without this guard each resume would add another
        // observer to the same LiveData. A recreated view brings a new owner, and the observer is
        // then registered again.
        if (navigationObserverOwner === viewLifecycleOwner) return
        navigationObserverOwner = viewLifecycleOwner
        OcnMobileOneApplication.getInstance()?.inAppMessageTarget?.observe(viewLifecycleOwner) { target ->
            if (target != null) {
                // Consumers write null back to the LiveData, which notifies this observer again,
                // so null must be ignored.
                when (target) {
                    InAppMessageTarget.HOME,
                    InAppMessageTarget.MOBILE,
                    InAppMessageTarget.SUPPORT -> {
                        // normal tab navigation
                        if (this is MainFragment) {

                            // clear the pending target immediately
                            OcnMobileOneApplication.getInstance()?.inAppMessageTarget?.value = null

                            val main = this
                            // Posting defers the tab switch until the view has finished its
                            // current layout pass.
                            main.requireView().post {
                                // The constant's position in InAppMessageTarget is used directly
                                // as the tab index.
                                main.showTab(target.ordinal)
                            }
                        } else {
                            NavHostFragment.findNavController(this)
                                .popBackStack(R.id.nav_main, false)

                        }
                    }

                    InAppMessageTarget.VALUABLE_MSG,
                    InAppMessageTarget.IMPORTANT_MSG -> {

                        // clear the pending target immediately
                        OcnMobileOneApplication.getInstance()?.inAppMessageTarget?.value = null

                        // NoticeFragment only clears the value, because the notice screen is
                        // already showing.
                        if (this !is NoticeFragment) {
                            NavHostFragment.findNavController(this)
                                .popBackStack(R.id.nav_main, false)

                            // Build arguments to send
                            val args = Bundle().apply {
                                // VALUABLE_MSG gives true and IMPORTANT_MSG gives false.
                                putBoolean(
                                    "Is_See_Deals",
                                    target == InAppMessageTarget.VALUABLE_MSG
                                )
                            }
                            // Navigation goes through the activity's nav host, so it runs after
                            // the pop to nav_main.
                            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.nav_notice, args)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        val baseActivity = activity as BaseActivity
        // This second source is not cleared after use. For message targets it pops only the top
        // entry, unlike observeNavigation, which pops back to nav_main.
        baseActivity.messageTarget.asLiveData().observe(viewLifecycleOwner) {
            if (this !is MainFragment && this !is NoticeFragment) {
                when (it) {
                    InAppMessageTarget.VALUABLE_MSG -> {
                        NavHostFragment.findNavController(this)
                            .popBackStack()

                        // Build arguments to send
                        val args = Bundle().apply {
                            putBoolean("Is_See_Deals", true)
                        }
                        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.nav_notice, args)
                    }
                    InAppMessageTarget.IMPORTANT_MSG->{
                        NavHostFragment.findNavController(this)
                            .popBackStack()

                        // Build arguments to send
                        val args = Bundle().apply {
                            putBoolean("Is_See_Deals", false)
                        }
                        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.nav_notice, args)

                    }
                    InAppMessageTarget.HOME,
                    InAppMessageTarget.MOBILE,
                    InAppMessageTarget.SUPPORT -> {
                        NavHostFragment.findNavController(this)
                            .popBackStack(R.id.nav_main, false)
                    }

                    else -> {}
                }

            }
        }
        // Fragment's default returns null unless a layout id was given to its constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, while requireActivity still returns the host.
        restoreMainStyle()
    }

    override fun onResume() {
        super.onResume()
        // The style is set before the title, because applyDetailStyle also sets the title colour.
        applyDetailStyle()
        // A null title leaves the previous text in the toolbar.
        getTitle()?.let { title ->
            val main = requireActivity() as? MainActivity
            main?.toolbar?.title = title
        }
        // observe in-app message targets
        observeNavigation()
    }
}
