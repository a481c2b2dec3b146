/*
 * Listener that forces the mail switch off and ignores its Boolean argument.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

internal class UncheckMailSwitch(private val fragment: NotificationSettingFromMenuFragment) : (Boolean) -> Unit {
    private fun uncheck(checked: Boolean) {
        fragment.binding.mailSwitch.isChecked = false
    }

    override fun invoke(checked: Boolean) {
        uncheck(checked)
    }
}
