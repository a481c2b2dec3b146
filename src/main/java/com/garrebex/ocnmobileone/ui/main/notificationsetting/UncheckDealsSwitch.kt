/*
 * Listener that forces the deals switch off and ignores its Boolean argument.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

internal class UncheckDealsSwitch(private val fragment: NotificationSettingFromMenuFragment) : (Boolean) -> Unit {
    private fun uncheck(checked: Boolean) {
        fragment.binding.dealsSwitch.isChecked = false
    }

    override fun invoke(checked: Boolean) {
        uncheck(checked)
    }
}
