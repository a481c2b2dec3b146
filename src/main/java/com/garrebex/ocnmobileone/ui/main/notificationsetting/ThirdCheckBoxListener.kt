/*
 * Wraps the fragment as a (Boolean) -> Unit callback that sets hikariWCheckBox to unchecked each
 * time, regardless of its argument.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

private class ThirdCheckBoxListener(
    private val fragment: NotificationSettingFromMenuFragment
) : (Boolean) -> Unit {
    private fun NotificationSettingFromMenuFragment.resetThirdCheckBox(isChecked: Boolean) {
        binding.hikariWCheckBox.isChecked = false
    }

    override fun invoke(isChecked: Boolean) = fragment.resetThirdCheckBox(isChecked)
}
