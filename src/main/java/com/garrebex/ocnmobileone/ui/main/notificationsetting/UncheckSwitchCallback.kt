/*
 * A callback that turns the notification switch off, whatever Boolean it receives.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

internal class UncheckSwitchCallback(
    private val fragment: NotificationSettingFromMenuFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.binding.notificationSwitch.setChecked(false)
    }
}
