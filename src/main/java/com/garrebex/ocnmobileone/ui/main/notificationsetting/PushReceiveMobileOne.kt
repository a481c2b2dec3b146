/*
 * Reacts to the mobileone push switch. It logs an opt-in or opt-out tracking event and records the
 * choice through the support view model, under "MaintenanceInfo_mobileone" with "A".
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

internal class PushReceiveMobileOne(private val fragment: NotificationSettingFromMenuFragment, private val checked: Boolean) : () -> Unit {
    private fun sendPushReceive() {
        // Changes that the fragment flags with isUpdatingProgrammatically return early.
        if (fragment.isUpdatingProgrammatically) return
        if (checked) {
            fragment.trackingViewModel.trackEvent("プッシュ受信設定_受信する", mapOf("push_info" to "mobileone"))
            fragment.supportViewModel.setReceiveInfo("MaintenanceInfo_mobileone", "A")
        } else {
            fragment.trackingViewModel.trackEvent("プッシュ受信設定_受信しない", mapOf("push_info" to "mobileone"))
            fragment.supportViewModel.setNotReceiveInfo("MaintenanceInfo_mobileone", "A")
            // Turning this switch off is the only path that calls onNoServicesSelected.
            fragment.onNoServicesSelected()
        }
    }

    override fun invoke() {
        sendPushReceive()
    }
}
