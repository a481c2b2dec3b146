package com.garrebex.ocnmobileone.ui.main.notificationsetting

internal suspend fun refreshSupportState(
    fragment: NotificationSettingFromMenuFragment
) {
    // Read once so the sync branch and the saved setting both use the same value.
    val wasEnabled = NotificationSettingFromMenuFragment.getSupportViewModelOf(fragment).isPushEnabled()
    if (wasEnabled) {
        NotificationSettingFromMenuFragment.getSupportViewModelOf(fragment).syncPushEnabled()
    } else {
        NotificationSettingFromMenuFragment.getSupportViewModelOf(fragment).syncPushDisabled()
    }
    NotificationSettingFromMenuFragment.invokeUpdateServiceVisibility(fragment)
    NotificationSettingFromMenuFragment.invokeSaveSetting(fragment, wasEnabled)
}
