/*
 * Reads the push state once and syncs the support view model to it. It then refreshes service
 * visibility and saves that same earlier-read value.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

internal suspend fun refreshSupportState(
    fragment: NotificationSettingFromMenuFragment
) {
    val wasEnabled = fragment.supportViewModel.isPushEnabled()
    if (wasEnabled) {
        fragment.supportViewModel.syncPushEnabled()
    } else {
        fragment.supportViewModel.syncPushDisabled()
    }
    fragment.updateServiceVisibility()
    fragment.saveSetting(wasEnabled)
}
