/*
 * Displays notices in a RecyclerView fed by DealsViewModel's uiState flow, with toggles and
 * buttons that change notification settings. setupRecyclerView wires the adapter and the
 * listeners. The observers set up in onCreateView then react to state changes, to the result
 * returned by the notification settings screen, to tutorial visibility and to in-app message
 * targets. onResume runs a one-time load per fragment instance: it fetches on first launch and
 * refreshes otherwise. Later resumes only re-check the tutorial. Tutorial step 7 is tied to the
 * "see info that suits you" checkbox throughout.
 */
package com.garrebex.ocnmobileone.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.BaseActivity
import com.garrebex.ocnmobileone.ui.main.notificationsetting.NotificationSettingState
import com.garrebex.ocnmobileone.ui.notice.NoticeAdapter
import com.garrebex.ocnmobileone.ui.tutorial.TutorialDismissCallback
import com.garrebex.ocnmobileone.ui.tutorial.TutorialFragment
import com.garrebex.ocnmobileone.ui.tutorial.TutorialViewModel
import com.garrebex.ocnmobileone.utils.InAppMessageTarget
import com.garrebex.ocnmobileone.utils.extensions.getDimenPx
import com.garrebex.ocnmobileone.utils.extensions.getNavigationResult
import com.garrebex.ocnmobileone.utils.extensions.hideLoading
import com.garrebex.ocnmobileone.utils.extensions.openWebPage
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showLoading
import com.garrebex.ocnmobileone.utils.extensions.showTutorialDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDealsBinding
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
/**
 * Shows "Deals (お得な情報)" notifications.
 */
class DealsFragment : Hilt_DealsFragment() {
    private val dealsViewModel: DealsViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()
    private val tutorialViewModel: TutorialViewModel by viewModels()
    lateinit var binding: FragmentDealsBinding
    /**
     * Stays true until the first onResume coroutine finishes its load branch. It lives on the
     * fragment rather than the view, so returning from the back stack skips the reload.
     */
    private var isFirstCreated = true
    /**
     * Must be assigned in setupRecyclerView before the uiState observer is registered, because
     * that observer calls submitList on it.
     */
    private lateinit var adapter: NoticeAdapter

    private fun hideTutorialIfVisible() {
        // Step 7 is only checked while the checkbox anchoring the tutorial is visible.
        if (binding.cbSeeInfoThatSuitsYou.visibility == View.VISIBLE) {
            tutorialViewModel.checkStep(7)
        }
    }

    private fun setupRecyclerView() {
        // A tapped item logs its msg_no and then opens its url in a web page titled with the
        // notice menu string.
        adapter = NoticeAdapter { item ->
            trackingViewModel.logEvent("お得な情報詳細", mapOf("msg_no" to item.msgNo))
            requireContext().openWebPage(item.url, getString(R.string.menu_notice))
        }
        binding.rvDeals.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDeals.adapter = adapter

        // Buttons
        lifecycleScope.launch {
            // The `== true` and `== false` comparisons treat null as "not logged in" and as "login
            // required". Example: logged out, month notified, isLoginRequired() null → falls to
            // the last branch → GONE.
            if (dealsViewModel.isLoggedIn() == true) {
                binding.btnNotificationSetting.visibility = View.VISIBLE
            } else if (!dealsViewModel.isMonthNotified()) {
                binding.btnNotificationSetting.visibility = View.GONE
            } else if (dealsViewModel.isLoginRequired() == false) {
                binding.btnNotificationSetting.visibility = View.VISIBLE
            } else {
                binding.btnNotificationSetting.visibility = View.GONE
            }
        }
        binding.btnNotificationSetting.setOnClickListener { onSettingClick(it) }
        binding.cbSeeInfoThatSuitsYou.setOnCheckedChangeListener { button, isChecked -> onSeeInfoCheckedChange(button, isChecked) }
        binding.btnClose.setOnClickListener { onResetClick(it) }
    }

    private fun onSettingClick(view: View) {
        androidx.navigation.b_2.a(
            requireActivity(),
            R.id.nav_host_fragment
        )
            .b0(R.id.nav_notification_setting)
    }

    /**
     * The email setting is stored before reloading, so the reload uses the same checked flag that
     * was just saved.
     */
    private fun onSeeInfoCheckedChange(button: CompoundButton, isChecked: Boolean) {
        lifecycleScope.launch {
            dealsViewModel.updateEmailEnabled(isChecked)
            dealsViewModel.loadNotices(isChecked)
        }
    }


    private fun onResetClick(view: View) {
        lifecycleScope.launch {
            // The button is hidden at once, before the suspending calls, so it disappears even
            // while push is being disabled and the month is saved.
            binding.btnNotificationSetting.visibility = View.GONE
            dealsViewModel.updatePushEnabled(false)
            dealsViewModel.saveCurrentMonth()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The return value is ignored; the view always comes from the binding inflated below.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentDealsBinding.inflate(inflater, container, false)

        // UI
        setupRecyclerView()

        // Observe deals data
        dealsViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state.isLoading) {
                // While loading, the early return leaves the list, empty view and error dialog
                // untouched until a non-loading state arrives.
                showLoading()
                return@observe
            } else {
                hideLoading()
            }

            //Empty view
            if (state.notices.isNullOrEmpty()) {
                // A null or empty list only toggles visibility. The adapter keeps its previous
                // list, hidden behind the empty view.
                binding.tvEmpty.visibility = View.VISIBLE
                binding.rvDeals.visibility = View.GONE
            } else {

                binding.tvEmpty.visibility = View.GONE
                binding.rvDeals.visibility = View.VISIBLE
                adapter.submitList(state.notices)
            }

            // Error Message
            if (state.errorMessage != null && isAdded) {
                // The isAdded check guards requireActivity, which throws when the fragment is
                // detached.
                requireActivity().showErrorDialog(errorMessage = state.errorMessage)
            }
            hideTutorialIfVisible()
        }

        // Observe setting
        getNavigationResult<NotificationSettingState>("Is_Receive_Notification")?.observe(viewLifecycleOwner) { state ->
            dealsViewModel.loadNotices(binding.cbSeeInfoThatSuitsYou.isChecked)
            // Notices reload with the current checkbox state on every result. With notifications
            // off, the button shows only when launchCount is at least 2. Example: launchCount 1
            // leaves the visibility as it was.
            if (state.isReceiveNotification) {
                binding.btnNotificationSetting.visibility = View.GONE
            } else {
                if (state.launchCount >= 2) {
                    binding.btnNotificationSetting.visibility = View.VISIBLE
                }
            }
        }

        // Observe tutorial
        tutorialViewModel.shouldShowTutorial.asLiveData().observe(viewLifecycleOwner) {
            if (it) {
                // Without an attached activity no dialog is shown and no dismiss listener is set.
                val fragmentActivity = activity
                val frag = if (fragmentActivity != null) {
                    fragmentActivity.showTutorialDialog(
                        7,
                        binding.cbSeeInfoThatSuitsYou,
                        binding.cbSeeInfoThatSuitsYou,
                        binding.cbSeeInfoThatSuitsYou,
                        binding.cbSeeInfoThatSuitsYou,
                        requireContext().getDimenPx(R.dimen._2dp),
                        offsetX = requireContext().getDimenPx(R.dimen._2dp),
                        offsetY = requireContext().getDimenPx(R.dimen._4dp),
                        imageRes = 2131231073,
                        position = 4
                    )
                } else null
                (frag as TutorialFragment?)?.setDismissListener(object :
                    TutorialDismissCallback {
                    override fun onDismiss() {
                        // Dismissing the dialog marks step 7 complete, which is separate from the
                        // checkStep call made while the checkbox is visible.
                        tutorialViewModel.completeStep(7)
                    }
                })
            }
        }

        // Runs on every view creation, including when the fragment comes back from the back stack.
        dealsViewModel.syncValuableNotices()

        (activity as BaseActivity).inAppMessageTarget.asLiveData().observe(viewLifecycleOwner) {
            Timber.b("ClickInAppMessaging===>DealsFragment ${it.name}")
            when (it) {
                InAppMessageTarget.HOME, InAppMessageTarget.MOBILE, InAppMessageTarget.SUPPORT -> {
                    // `false` keeps nav_main itself on the stack and pops everything above it.
                    androidx.navigation.fragment.d_2.a(this).popBackStack(R.id.nav_main, false)
                }

                InAppMessageTarget.IMPORTANT_MSG -> {
                    val parentFragment = this.parentFragment
                    if (parentFragment is NewsFragment) {
                        // Switching tabs only works when this fragment is hosted inside
                        // NewsFragment. A missing tab at that index is ignored.
                        parentFragment.binding.tabLayout.getTabAt(0)?.select()
                    }
                }

                InAppMessageTarget.VALUABLE_MSG -> {
                    val parentFragment = this.parentFragment
                    if (parentFragment is NewsFragment) {
                        // Index 1 selects the second tab, where index 0 selected the first.
                        parentFragment.binding.tabLayout.getTabAt(1)?.select()
                    }
                }

                else -> {}
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            Timber.b("isFirstCreated===>$isFirstCreated")
            if (isFirstCreated) {
                val isFirstLaunch = dealsViewModel.isFirstLaunch()
                if (isFirstLaunch == true) {
                    // The callback re-reads isFirstLaunch after fetching. Setting isChecked to a
                    // different value fires onSeeInfoCheckedChange, which saves the email setting
                    // and reloads. Example: unchecked → true triggers a second load with true.
                    dealsViewModel.fetchNotices {
                        lifecycleScope.launch {
                            binding.cbSeeInfoThatSuitsYou.isChecked = dealsViewModel.isFirstLaunch() == true
                        }
                    }
                } else {
                    // Non-first launches only refresh and leave the checkbox state unchanged.
                    dealsViewModel.refreshDeals()
                }
                // Only reached after the fetch or refresh call has returned inside the coroutine.
                isFirstCreated = false
            } else {
                // Later resumes do no loading and only re-check tutorial step 7.
                hideTutorialIfVisible()
            }
        }
    }
}
