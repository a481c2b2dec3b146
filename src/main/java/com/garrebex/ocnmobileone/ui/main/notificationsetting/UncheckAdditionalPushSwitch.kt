/*
 * Listener that sets the additional push switch to unchecked, whatever Boolean it receives.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

internal class UncheckAdditionalPushSwitch(private val fragment: NotificationSettingFromMenuFragment) : (Boolean) -> Unit {
    private fun uncheck(checked: Boolean) {
        fragment.binding.additionalPushSwitch.isChecked = false
    }

    override fun invoke(checked: Boolean) {
        uncheck(checked)
    }
}
