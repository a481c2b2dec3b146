/*
 * Wraps the fragment as a (Boolean) -> Unit callback that unchecks hikariCheckBox on every call,
 * whatever value it receives.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

private class SecondCheckBoxListener(
    private val fragment: NotificationSettingFromMenuFragment
) : (Boolean) -> Unit {
    private fun NotificationSettingFromMenuFragment.resetSecondCheckBox(isChecked: Boolean) {
        binding.hikariCheckBox.isChecked = false
    }

    override fun invoke(isChecked: Boolean) = fragment.resetSecondCheckBox(isChecked)
}
