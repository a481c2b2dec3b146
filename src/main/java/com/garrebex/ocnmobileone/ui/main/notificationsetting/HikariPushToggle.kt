/*
 * Applies a user change to the hikari push setting: unless the fragment is showing saved state, it
 * tracks a push-setting event tagged push_info hikari and saves receive or not-receive for
 * MaintenanceInfo_hikari with "C".
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

internal class HikariPushToggle(
    private val fragment: NotificationSettingFromMenuFragment,
    private val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Changes made while the saved state is being shown are not user actions
        if (!fragment.isUpdatingProgrammatically) {
            // enabled is fixed at construction, so each instance only ever runs one of the two
            // branches.
            if (enabled) {
                fragment.trackingViewModel.trackEvent(
                    "\u30d7\u30c3\u30b7\u30e5\u53d7\u4fe1\u8a2d\u5b9a_\u53d7\u4fe1\u3059\u308b",
                    mapOf("push_info" to "hikari")
                )
                fragment.supportViewModel.setReceiveInfo("MaintenanceInfo_hikari", "C")
            } else {
                fragment.trackingViewModel.trackEvent(
                    "\u30d7\u30c3\u30b7\u30e5\u53d7\u4fe1\u8a2d\u5b9a_\u53d7\u4fe1\u3057\u306a\u3044",
                    mapOf("push_info" to "hikari")
                )
                fragment.supportViewModel.setNotReceiveInfo("MaintenanceInfo_hikari", "C")
                // Only turning the setting off calls onNoServicesSelected, and only after the
                // setting is saved.
                fragment.onNoServicesSelected()
            }
        }
    }
}
