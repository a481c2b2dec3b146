/*
 * Shows the notification-setting check boxes (deals, push, mail, fault and five service boxes) and
 * loads their first states from NotificationSettingViewModel when the view is created. Each user
 * change is written back through that view model in lifecycleScope coroutines. Most handlers go
 * through checkPermissionThen: turning a box on while system notifications are off shows a
 * ConfirmDialog and reverts the box, while lastUpdateTime lets toggles within 300 ms skip that
 * check. onResume schedules syncPermissionSwitches for 500 ms later and onPause cancels it.
 * SupportViewModel supplies the selected service codes, the loading and error state, and the
 * transfer target.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.garrebex.ocnmobileone.OcnMobileOneApplication
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel
import com.garrebex.ocnmobileone.ui.dialog.confirm.ConfirmDialog
import com.garrebex.ocnmobileone.ui.main.support.SupportViewModel
import com.garrebex.ocnmobileone.utils.InAppMessageTarget
import com.garrebex.ocnmobileone.utils.extensions.IntentExtensions
import com.garrebex.ocnmobileone.utils.extensions.hideProgressDialog
import com.garrebex.ocnmobileone.utils.extensions.showErrorDialog
import com.garrebex.ocnmobileone.utils.extensions.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import com.garrebex.ocnmobileone.databinding.NotificationSettingBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Hilt injects the three view models declared below through viewModels(), and they are scoped to
 * this fragment.
 */
@AndroidEntryPoint
class NotificationSettingFromMenuFragment : Hilt_NotificationSettingFromMenuFragment() {

    internal var selectionState = 0
    lateinit var binding: NotificationSettingBinding
    internal val notificationSettingViewModel: NotificationSettingViewModel by viewModels()
    internal val trackingViewModel: TrackingViewModel by viewModels()
    internal var initialCheckPending = true
    internal var skipNextChange = true
    internal val supportViewModel: SupportViewModel by viewModels()
    /**
     * Starts true, is raised around the cbFault reset in onNoServicesSelected, is cleared whenever
     * the support state stops loading, and is set again in onDestroy.
     */
    internal var isUpdatingProgrammatically = true
    /**
     * Reset in onCreateView and when the user confirms a permission dialog; isRecentlyUpdated
     * compares the current time against it.
     */
    var lastUpdateTime: Long = System.currentTimeMillis()
    /**
     * Bound to the main looper, so the delayed runnable touches the binding on the UI thread.
     */
    private val syncHandler = Handler(Looper.getMainLooper())
    private val syncRunnable = Runnable { syncPermissionSwitches() }
    /**
     * Every box is hidden first, so the result depends only on the current codes. Each matching
     * code then shows its boxes, and one code never hides a box that another code showed. For
     * example, the codes "11" and "31" leave boxes 1, 4 and 5 visible, and an empty result leaves
     * all five hidden.
     */
    internal fun updateServiceVisibility() {
        // Set default visibility
        binding.cbService1.visibility = View.GONE
        binding.cbService2.visibility = View.GONE
        binding.cbService3.visibility = View.GONE
        binding.cbService4.visibility = View.GONE
        binding.cbService5.visibility = View.GONE

        val selectedMainClasses = supportViewModel.selectedServiceCodes()
        if (selectedMainClasses.contains("23")) {
            binding.cbService1.visibility = View.VISIBLE
            binding.cbService2.visibility = View.VISIBLE
            binding.cbService5.visibility = View.VISIBLE
        }
        if (selectedMainClasses.contains("24")) {
            binding.cbService1.visibility = View.VISIBLE
            binding.cbService3.visibility = View.VISIBLE
            binding.cbService5.visibility = View.VISIBLE
        }
        if (selectedMainClasses.contains("22")) {
            binding.cbService1.visibility = View.VISIBLE
            binding.cbService3.visibility = View.VISIBLE
            binding.cbService5.visibility = View.VISIBLE
        }
        if (selectedMainClasses.contains("21")) {
            binding.cbService1.visibility = View.VISIBLE
            binding.cbService3.visibility = View.VISIBLE
            binding.cbService5.visibility = View.VISIBLE
        }
        if (selectedMainClasses.contains("11")) {
            binding.cbService1.visibility = View.VISIBLE
            binding.cbService4.visibility = View.VISIBLE
            binding.cbService5.visibility = View.VISIBLE
        }

        if (selectedMainClasses.contains("31")) {
            binding.cbService1.visibility = View.VISIBLE
            binding.cbService5.visibility = View.VISIBLE
        }

    }

    internal fun onNoServicesSelected() {
        // True only when at least one service is visible and none of the visible ones is checked
        var noneSelected = false
        // The flag becomes true at each visible unchecked box, and it becomes false with an early
        // exit at the first visible checked box. For children [visible unchecked, hidden, visible
        // checked], it goes true and then false. With no visible children it stays false.
        for (i in 0 until binding.llServices.childCount) {
            // Every child of llServices must be an AppCompatCheckBox, or this cast throws.
            val checkBox = binding.llServices[i] as AppCompatCheckBox
            if (checkBox.visibility == View.VISIBLE) {
                if (checkBox.isChecked) {
                    noneSelected = false
                    break
                }
                noneSelected = true
            }
        }

        if (noneSelected) {
            // Unchecking cbFault below would fire handleFaultToggle with false, so its listener is
            // detached and the flag is raised around it.
            isUpdatingProgrammatically = true

            binding.cbFault.setOnCheckedChangeListener(null)
            binding.cbFault
            .isChecked = false
            binding.cbFault.setOnCheckedChangeListener { buttonView, isChecked ->
                handleFaultToggle(buttonView, isChecked)
            }
            // Hides the whole service list once no visible service is chosen.
            binding.llServices.visibility = View.GONE
            // Sends the same event name and push_info value as the "off" branch of
            // handleFaultToggle, so both paths report the same analytics event.
            trackingViewModel.trackEvent(
                "プッシュ受信設定_受信しない",
                mapOf("push_info" to "工事故障情報")
            )

            isUpdatingProgrammatically = false
        }
    }



    /**
     * Launches without waiting, so the caller returns before the value is stored. The launch is
     * tied to lifecycleScope and is cancelled if the fragment is destroyed first.
     */
    internal fun saveSetting(isChecked: Boolean) {

        lifecycleScope
            .launch {
                // Save the value to DataStore or SharedPreferences
                notificationSettingViewModel.setPushEnabled(isChecked)
            }
    }

    /**
     * Three outcomes. Within 300 ms of lastUpdateTime, onPermissionGranted runs even when turning
     * on. Turning on with notifications disabled shows the dialog and calls onNoPermissionAction.
     * Turning off, or turning on while notifications are enabled, calls onPermissionGranted.
     */
    private fun checkPermissionThen(
        isChecked: Boolean,
        onNoPermissionAction: (Boolean) -> Unit,
        onPermissionGranted: () -> Unit
    ) {
        if (isRecentlyUpdated()) {
            onPermissionGranted()
        } else if (isChecked) {
            if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                // Captured once, so the dialog listener uses this same activity even if the
                // fragment later detaches.
                val activity = activity
                if (activity != null) {
                    ConfirmDialog(
                        getString(R.string.verification),
                        getString(R.string.open_notification_setting),
                        getString(R.string.text_ok),
                        getString(R.string.cancel_text),
                        object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                IntentExtensions.openAirplaneSetting(activity)
                                // Marks the time the settings screen was opened, which starts the
                                // 300 ms window in isRecentlyUpdated.
                                this@NotificationSettingFromMenuFragment.lastUpdateTime =
                                    System.currentTimeMillis()
                            }

                            override fun onCancel() {
                            }
                        }
                    ).showDialog(childFragmentManager)
                }
                // Runs whether or not the dialog could be shown. Every caller ignores the Boolean
                // and unchecks its box. That fires the box's listener again with false, which
                // takes the unchecked branch, so false is persisted.
                onNoPermissionAction(false)
            } else {
                onPermissionGranted()
            }
        } else {
            onPermissionGranted()
        }
    }

    /**
     * On grant it stores the deals flag and its acknowledgement. Turning deals on also checks
     * cbPush, which calls handlePushToggle(true) when cbPush was unchecked.
     */
    private fun handleDealsToggle(buttonView: CompoundButton, isChecked: Boolean) {
        checkPermissionThen(
            isChecked = isChecked,
            onNoPermissionAction = {
                binding.cbDeals.isChecked = false
            },
            onPermissionGranted = {
                lifecycleScope.launch {
                    notificationSettingViewModel.setDealsEnabled(isChecked)
                    notificationSettingViewModel.setDealsRecommendedDialogAck(true) // Acknowledge here
                    // Setting isChecked to true on cbPush fires its listener only when the value
                    // actually changes.
                    if (isChecked) binding.cbPush.isChecked = true
                }
            }
        )
    }


    /**
     * The push flag and its acknowledgement are stored before the permission check, so the choice
     * is saved even when notifications are off. Only the visibility of cbPush depends on the
     * check.
     */
    private fun handlePushToggle(buttonView: CompoundButton, isChecked: Boolean) {
        lifecycleScope.launch {
            // Always store user choice here.
            notificationSettingViewModel.setPushEnabled(isChecked)
            notificationSettingViewModel.setPushRecommendedDialogAck(true)
            if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                ConfirmDialog(
                    getString(R.string.verification),
                    getString(R.string.open_notification_setting),
                    getString(R.string.text_ok),
                    getString(R.string.cancel_text),
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            if (isChecked) {
                                // With notifications off, visibility follows isChecked only after
                                // the user confirms. Cancelling leaves cbPush as it was.
                                binding.cbPush.visibility =  View.VISIBLE
                            } else {
                                binding.cbPush.visibility =  View.GONE
                            }
                            IntentExtensions.openAirplaneSetting(requireActivity())
                            lastUpdateTime = System.currentTimeMillis()
                        }
                        override fun onCancel() {
                        }
                    }
                ).showDialog(childFragmentManager)
                // Skips the visibility update below while notifications are still disabled.
                return@launch
            }
            // If permission already granted:
           if (!isChecked) {
                binding.cbPush.visibility = View.GONE
            }else{
               binding.cbPush.visibility = View.VISIBLE

           }
        }
    }


    private fun onDealsClicked(view: View) {
        // requireActivity would throw once the fragment is detached, so the click is ignored then.
        if (isAdded) {
            val bundle = Bundle().apply {
                // The destination reads this key to know it was opened from the deals link.
                putBoolean(IS_SEE_DEALS, true)
            }
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.nav_notice, bundle)
        }
    }

    /**
     * Same flow as handleDealsToggle, but for the mail flag and mail acknowledgement.
     */
    private fun handleMailToggle(buttonView: CompoundButton, isChecked: Boolean) {
        checkPermissionThen(
            isChecked = isChecked,
            onNoPermissionAction = {
                binding.cbMail.isChecked = false
            },
            onPermissionGranted = {
                lifecycleScope.launch {
                    notificationSettingViewModel.setMailEnabled(isChecked)
                    notificationSettingViewModel.setMailRecommendedDialogAck(true) // Acknowledge here too
                    if (isChecked) binding.cbPush.isChecked = true
                }
            }
        )
    }

    /**
     * With no selected service, the warning is acknowledged and the screen from
     * requestTransferScreen is opened, whatever isChecked is. With a service, turning off resets
     * the service warning and alert flags and records the event. Turning on shows the service
     * list.
     */
    private fun handleFaultToggle(buttonView: CompoundButton, isChecked: Boolean) {
        checkPermissionThen(
            isChecked = isChecked,
            onNoPermissionAction = {
                binding.cbFault.isChecked = false
            },
            onPermissionGranted = {
                lifecycleScope.launch {
                    notificationSettingViewModel.setFaultEnabled(isChecked)
                    if (isChecked) binding.cbPush.isChecked = true
                    if (!supportViewModel.hasSelectedService()) {
                        notificationSettingViewModel.setFaultRecommendedWarningAck(true)
                        // A null target from requestTransferScreen is dropped by transactionSafe.
                        transactionSafe(
                            supportViewModel.requestTransferScreen()
                        )
                    } else {
                        if (!isChecked) {
                            notificationSettingViewModel.setFaultRecommendedWarningAck(true)
                            notificationSettingViewModel.setServiceWarningAck(true)
                            // setServiceAlertShown and setServiceAlertDialogAck are set to false,
                            // while the two warning acks above are set to true.
                            notificationSettingViewModel.setServiceAlertShown(false)
                            notificationSettingViewModel.setServiceAlertDialogAck(false)
                            trackingViewModel.trackEvent(
                                "プッシュ受信設定_受信しない",
                                mapOf("push_info" to "工事故障情報")
                            )
                        } else {
                            binding.llServices.visibility = View.VISIBLE
                        }
                    }
                }
            }
        )
    }

    /**
     * Each uncheck fires its listener with false. That passes through checkPermissionThen and
     * writes false for deals, mail and fault. Boxes that are already unchecked do not fire.
     */
    private fun syncPermissionSwitches() {
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            binding.cbDeals.isChecked = false
            binding.cbMail.isChecked = false
            binding.cbFault.isChecked = false
        }
    }
    override fun onResume() {
        super.onResume()
        // The check runs 500 ms after every resume, including a return from the screen opened by a
        // dialog.
        syncHandler.postDelayed(syncRunnable, 500)
    }

    override fun onPause() {
        super.onPause()
        // Cancels a pending check if the fragment pauses within those 500 ms.
        syncHandler.removeCallbacks(syncRunnable)
    }

    fun isRecentlyUpdated(): Boolean {
        // Example: with lastUpdateTime 1000, a toggle at 1250 passes (1300 > 1250), and one at
        // 1400 does not.
        val threshold = 3 * 100 // 300 ms
        return lastUpdateTime + threshold > System.currentTimeMillis()
    }

    override fun getTitle() = getString(R.string.menu_notification_setting)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)
        binding = NotificationSettingBinding.inflate(layoutInflater)
        // Any toggle within 300 ms of view creation skips the permission check.
        lastUpdateTime = System.currentTimeMillis()

        // lifecycleScope runs on the main dispatcher. Code before the first suspension runs at
        // once, before the listeners below are attached. Assignments made after a suspension fire
        // those listeners.
        lifecycleScope.launch {
            // Both states null means first launch, so cbDeals is checked. A stored mail state with
            // no push state is copied to cbDeals, and then the recommended state is saved.
            if (notificationSettingViewModel.loadPushState() == null) {
                if (notificationSettingViewModel.loadMailState() == null) {
                    // First launch: push enabled by default
                    binding.cbDeals.isChecked = true
                } else {
                    // Loaded again instead of reusing the null check above, so the value is tested
                    // once more.
                    val mailState = notificationSettingViewModel.loadMailState()
                    if (mailState != null) {

                        binding.cbDeals.isChecked = mailState
                        if (mailState) {
                            notificationSettingViewModel.refreshSupportState()
                        }
                        notificationSettingViewModel.saveRecommendedState()
                    }
                }
            } else {
                // The !! relies on this second load being non-null, like the first one.
                val pushState = notificationSettingViewModel.loadPushState()!!
                binding.cbDeals.isChecked = pushState
                if (pushState) {
                    binding.cbPush.visibility = View.VISIBLE
                } else {
                    binding.cbPush.visibility = View.GONE
                }
                initialCheckPending  =  false
            }
            // The comparison maps a null service state to unchecked.
            binding.cbPush.isChecked = notificationSettingViewModel.loadServiceState()==true
            skipNextChange = false

        }
        binding.cbDeals.setOnCheckedChangeListener { buttonView, isChecked ->
            handleDealsToggle(buttonView, isChecked)
        }
        binding.cbPush.setOnCheckedChangeListener { buttonView, isChecked ->
            handlePushToggle(buttonView, isChecked)
        }
        binding.tvSeeDeals.setOnClickListener {
            onDealsClicked(it)
        }
        // A true fault state only checks cbMail. A false one also writes false for mail and fault
        // before cbMail is unchecked.
        lifecycleScope.launch {
            val faultState = notificationSettingViewModel.loadFaultState()
            if (faultState) {
                binding.cbMail.isChecked = faultState
            } else {
                notificationSettingViewModel.setMailEnabled(faultState)
                notificationSettingViewModel.setFaultEnabled(faultState)
                binding.cbMail.isChecked = faultState
            }
        }
            binding.cbMail.setOnCheckedChangeListener { buttonView, isChecked ->
                handleMailToggle(buttonView, isChecked)
            }
            lifecycleScope.launch {
                // The whole service-setting section is shown only when a service is selected.
                if(notificationSettingViewModel.hasSelectedService()){
                    binding.llServiceSetting.visibility = View.VISIBLE
                }else{
                    binding.llServiceSetting.visibility = View.GONE
                }
            }

        binding.cbFault.setOnCheckedChangeListener { buttonView, isChecked ->
                handleFaultToggle(buttonView, isChecked)
            }



        supportViewModel.runOnRefresh {
            // runBlocking blocks whichever thread calls the refresh callback until
            // refreshSupportState finishes.
            runBlocking {
                notificationSettingViewModel.refreshSupportState()
            }
        }


        binding.cbService1.setOnCheckedChangeListener { buttonView, isChecked ->
            handleServiceToggleOne(buttonView, isChecked)
        }
        binding.cbService2.setOnCheckedChangeListener { buttonView, isChecked ->
            handleServiceToggleTwo(buttonView, isChecked)
        }
        binding.cbService3.setOnCheckedChangeListener { buttonView, isChecked ->
            handleServiceToggleThree(buttonView, isChecked)
        }
        binding.cbService4.setOnCheckedChangeListener { buttonView, isChecked ->
            handleServiceToggleFour(buttonView, isChecked)
        }
        binding.cbService5.setOnCheckedChangeListener { buttonView, isChecked ->
            handleServiceToggleFive(buttonView, isChecked)
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. Each
        // emission shows or hides the progress dialog. A non-null error is a string resource id
        // that is shown in an error dialog.
        supportViewModel.stateLiveData().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it.loading) {
                // Show spinner
                showProgressDialog()

            } else {
                // Hide spinner
                hideProgressDialog()
                // Cleared on every emission that is not loading, including error emissions.
                isUpdatingProgrammatically = false
            }
            if (it.error != null) {
                requireActivity().showErrorDialog(message = getString(it.error))
            }
        })



        return binding.root
    }

    /**
     * Each service handler pairs one box with one view-model setter. A refused permission unchecks
     * the box, which re-enters the handler with false and stores false.
     */
    private fun handleServiceToggleOne(buttonView: CompoundButton, isChecked: Boolean) {
        checkPermissionThen(isChecked = isChecked, onNoPermissionAction = { binding.cbService1
            .isChecked = false }, onPermissionGranted = {
            lifecycleScope.launch {
                notificationSettingViewModel.setOcnAppNotification(isChecked)
            }
        })
    }

    private fun handleServiceToggleTwo(buttonView: CompoundButton, isChecked: Boolean) {
        checkPermissionThen(isChecked = isChecked, onNoPermissionAction = { binding.cbService2
            .isChecked = false }, onPermissionGranted = {
            lifecycleScope.launch {
                notificationSettingViewModel.setOcnOpticalNotification(isChecked)
            }
        })
    }

    private fun handleServiceToggleThree(buttonView: CompoundButton, isChecked: Boolean) {
        checkPermissionThen(isChecked = isChecked, onNoPermissionAction = { binding.cbService3
            .isChecked = false }, onPermissionGranted = {
            lifecycleScope.launch {
                notificationSettingViewModel.setHikariOpticalNotification(isChecked)
            }
        })
    }

    private fun handleServiceToggleFour(buttonView: CompoundButton, isChecked: Boolean) {
        checkPermissionThen(isChecked = isChecked, onNoPermissionAction = { binding.cbService4
            .isChecked = false }, onPermissionGranted = {
            lifecycleScope.launch {
                notificationSettingViewModel.setPushToMobileOneMail(isChecked)
            }
        })
    }

    private fun handleServiceToggleFive(buttonView: CompoundButton, isChecked: Boolean) {
        checkPermissionThen(isChecked = isChecked, onNoPermissionAction = { binding.cbService5
            .isChecked = false }, onPermissionGranted = {
            lifecycleScope.launch {
                // Box 5 is shown for every code in updateServiceVisibility, so this setter can be
                // reached whenever any listed code is selected.
                notificationSettingViewModel.setPushToEmail(isChecked)
            }
        })
    }

    /**
     * Sends the app to the given screen through the in-app target that BaseFragment observes,
     * only while this fragment is added and its state not yet saved.
     */
    private fun transactionSafe(target: InAppMessageTarget?) {
        if (target != null && isAdded && !isStateSaved) {
            // The ?. calls skip the assignment when the application instance or its
            // inAppMessageTarget is null.
            OcnMobileOneApplication.getInstance()?.inAppMessageTarget?.value = target
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set again so it is true after destruction.
        isUpdatingProgrammatically  =  true
    }

    companion object {
        /**
         * Bundle key that onDealsClicked sends to R.id.nav_notice.
         */
        const val IS_SEE_DEALS = "Is_See_Deals"
        const val FLAG_ON = 1
        const val FLAG_OFF = 0
    }

}
