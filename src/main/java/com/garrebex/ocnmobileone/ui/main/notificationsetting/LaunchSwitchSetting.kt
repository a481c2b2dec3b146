/*
 * Handles a change to a setting switch on the notification setting fragment, inside a coroutine in
 * the fragment's lifecycle scope. It stores the new state through three view model calls, then
 * logs an on or off tracking event and shows or hides the deals option toggle.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class LaunchSwitchSetting(private val fragment: NotificationSettingFromMenuFragment, private val checked: Boolean) :
    () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            // Changes that arrive while initialCheckPending is set are neither saved nor tracked.
            if (fragment.initialCheckPending) return@launch
            // Counts each handled change; the off branch below reads this count.
            fragment.selectionState++
            Timber.d("swSetting --> $checked")
            fragment.notificationSettingViewModel.saveSwitchSetting(checked)
            fragment.notificationSettingViewModel.setSwitchSettingCache(checked)
            fragment.notificationSettingViewModel.saveSwitchSettingValue(if (checked) 1 else 0)
            if (checked) {
                fragment.trackingViewModel.trackEvent("プッシュ受信設定_受信する", mapOf("push_info" to "お得な情報"))
                fragment.binding.dealsOptionToggle.visibility = View.VISIBLE
                fragment.notificationSettingViewModel.updateServiceSetting(false)
            } else {
                fragment.trackingViewModel.trackEvent("プッシュ受信設定_受信しない", mapOf("push_info" to "お得な情報"))
                // updateServiceSetting(true) runs only from the second counted change onward. If
                // the first handled change is to off, the count is 1, so the call is skipped.
                if (fragment.selectionState >= 2) {
                    fragment.notificationSettingViewModel.updateServiceSetting(true)
                }
                // Turning the switch off unchecks the deals option before hiding it.
                fragment.binding.dealsOptionToggle.isChecked = checked
                fragment.binding.dealsOptionToggle.visibility = View.GONE
            }
        }
    }
}
