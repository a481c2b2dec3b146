/*
 * Handles a change to the ocnapp push setting the same way as the other push toggles, using key
 * MaintenanceInfo_ocnapp, "E" and push_info ocnapp, and does nothing while
 * isUpdatingProgrammatically is true.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

internal class OcnAppPushToggle(
    private val fragment: NotificationSettingFromMenuFragment,
    private val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Changes made while the saved state is being shown are not user actions
        if (!fragment.isUpdatingProgrammatically) {
            // true pairs one event name with setReceiveInfo; false pairs the other with
            // setNotReceiveInfo and then onNoServicesSelected.
            if (enabled) {
                fragment.trackingViewModel.trackEvent(
                    "\u30d7\u30c3\u30b7\u30e5\u53d7\u4fe1\u8a2d\u5b9a_\u53d7\u4fe1\u3059\u308b",
                    mapOf("push_info" to "ocnapp")
                )
                fragment.supportViewModel.setReceiveInfo("MaintenanceInfo_ocnapp", "E")
            } else {
                fragment.trackingViewModel.trackEvent(
                    "\u30d7\u30c3\u30b7\u30e5\u53d7\u4fe1\u8a2d\u5b9a_\u53d7\u4fe1\u3057\u306a\u3044",
                    mapOf("push_info" to "ocnapp")
                )
                fragment.supportViewModel.setNotReceiveInfo("MaintenanceInfo_ocnapp", "E")
                fragment.onNoServicesSelected()
            }
        }
    }
}
