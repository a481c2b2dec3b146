/*
 * Sets the five notification checkboxes either all on or from saved settings, then turns the
 * service toggle on when any box is checked.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import android.view.View

@Suppress("DEPRECATION")
internal suspend fun NotificationSettingFromMenuFragment.checkBoxSyncCoroutine(
    useFlag: Boolean
) {
    if (useFlag) {
        binding.ocnAppCheckBox.isChecked = true
        binding.hikariCheckBox.isChecked = true
        binding.hikariWCheckBox.isChecked = true
        binding.fourthCheckBox.isChecked = true
        binding.fifthCheckBox.isChecked = true
    } else {
        // Only a saved value of 1 checks a box; 0 or 2, for example, leaves it unchecked.
        binding.ocnAppCheckBox.isChecked = supportViewModel.ocnAppSetting() == 1
        binding.hikariCheckBox.isChecked = supportViewModel.hikariSetting() == 1
        binding.hikariWCheckBox.isChecked = supportViewModel.hikariWSetting() == 1
        binding.fourthCheckBox.isChecked = supportViewModel.fourthSetting() == 1
        binding.fifthCheckBox.isChecked = supportViewModel.fifthSetting() == 1
    }
    val anyEnabled =
        binding.ocnAppCheckBox.isChecked ||
                binding.hikariCheckBox.isChecked ||
                binding.hikariWCheckBox.isChecked ||
                binding.fourthCheckBox.isChecked ||
                binding.fifthCheckBox.isChecked
    binding.serviceToggle.isChecked = anyEnabled
    // Details are hidden when nothing is enabled but are never made visible here.
    if (!binding.serviceToggle.isChecked) {
        binding.detailsLayout.visibility = View.GONE
    }

    // Cleared last, after every assignment above, so handlers that check this flag treat only
    // later changes as user actions.
    isUpdatingProgrammatically = false
}
