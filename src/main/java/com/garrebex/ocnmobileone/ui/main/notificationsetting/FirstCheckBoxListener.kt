/*
 * Wraps the fragment as a (Boolean) -> Unit callback that unchecks ocnAppCheckBox on every call,
 * whatever value it receives.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

private class FirstCheckBoxListener(
    private val fragment: NotificationSettingFromMenuFragment
) : (Boolean) -> Unit {
    private fun NotificationSettingFromMenuFragment.resetFirstCheckBox(isChecked: Boolean) {
        binding.ocnAppCheckBox.isChecked = false
    }

    override fun invoke(isChecked: Boolean) = fragment.resetFirstCheckBox(isChecked)
}
