/*
 * Listener that sets the mobile one switch to unchecked, whatever Boolean it receives.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

internal class UncheckMobileOneSwitch(private val fragment: NotificationSettingFromMenuFragment) : (Boolean) -> Unit {
    private fun uncheck(checked: Boolean) {
        fragment.binding.mobileOneSwitch.isChecked = false
    }

    override fun invoke(checked: Boolean) {
        uncheck(checked = checked)
    }
}
