/*
 * Stores the checkbox state as 1 or 0, then updates and caches it through the notification setting
 * view model.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import timber.log.Timber

internal suspend fun receiveInfoThatSuitsYou(fragment: NotificationSettingFromMenuFragment, checked: Boolean) {
    // If skipNextChange is set, nothing is stored.
    if (fragment.skipNextChange) return
    Timber.d("cbReceiveInfoThatSuitsYou --> $checked")
    fragment.notificationSettingViewModel.saveReceiveInfoThatSuitsYou(if (checked) 1 else 0)
    fragment.notificationSettingViewModel.updateReceiveInfoThatSuitsYou(checked)
    fragment.notificationSettingViewModel.setReceiveInfoThatSuitsYouCache(checked)
}
