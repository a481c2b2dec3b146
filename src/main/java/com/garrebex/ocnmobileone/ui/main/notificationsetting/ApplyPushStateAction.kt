/*
 * Turns push delivery on or off as a no-argument callback, launched on the fragment's lifecycle
 * scope. Each run records a tracking event and tells the support view model to enable or disable
 * push. It then sets all five push-type switches to match and shows or hides their container. The
 * fragment's isUpdatingProgrammatically flag is state shared with the fragment and gates every
 * run.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ApplyPushStateAction(
    private val fragment: NotificationSettingFromMenuFragment,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            // When the flag is already true, the whole run is skipped: no event is tracked, no
            // view model call is made and no switch changes.
            if (fragment.isUpdatingProgrammatically) {
                return@launch
            }

            // The flag is raised before the five switches change below, so anything reading it
            // during those updates sees a programmatic change.
            fragment.isUpdatingProgrammatically = true

            if (enabled) {
                fragment.trackingViewModel.trackEvent(
                    "プッシュ受信設定_受信する",
                    mapOf("push_info" to "工事故障情報")
                )
                fragment.supportViewModel.enablePush()
                fragment.binding.firstPushTypeSwitch.setChecked(true)
                fragment.binding.secondPushTypeSwitch.setChecked(true)
                fragment.binding.thirdPushTypeSwitch.setChecked(true)
                fragment.binding.fourthPushTypeSwitch.setChecked(true)
                fragment.binding.fifthPushTypeSwitch.setChecked(true)
                fragment.binding.pushTypeSwitchContainer.visibility = android.view.View.VISIBLE
            } else {
                fragment.trackingViewModel.trackEvent(
                    "プッシュ受信設定_受信しない",
                    mapOf("push_info" to "工事故障情報")
                )
                fragment.supportViewModel.disablePush()
                fragment.binding.firstPushTypeSwitch.setChecked(false)
                fragment.binding.secondPushTypeSwitch.setChecked(false)
                fragment.binding.thirdPushTypeSwitch.setChecked(false)
                fragment.binding.fourthPushTypeSwitch.setChecked(false)
                fragment.binding.fifthPushTypeSwitch.setChecked(false)
                fragment.binding.pushTypeSwitchContainer.visibility = android.view.View.GONE
            }
        }
    }
}
