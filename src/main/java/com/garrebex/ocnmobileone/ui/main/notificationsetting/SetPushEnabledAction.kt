/*
 * Saves the reminder on/off choice as a no-argument callback, launched on the fragment's lifecycle
 * scope. It logs to tracking and analytics, then persists the choice and its flag.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.utils.extensions.logAnalyticsEvent
import kotlinx.coroutines.launch

internal class SetPushEnabledAction(
    private val fragment: NotificationSettingFromMenuFragment,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.trackingViewModel.trackEvent("訪問ポイントリマインダー設定")
            fragment.context?.logAnalyticsEvent("訪問ポイントリマインダー設定")
            fragment.notificationSettingViewModel.saveReminderEnabled(enabled)

            // The flag is stored as an integer, so true becomes 1 and false becomes 0.
            if (enabled) {
                fragment.notificationSettingViewModel.updateReminderFlag(1)
            } else {
                fragment.notificationSettingViewModel.updateReminderFlag(0)
            }
        }
    }
}
