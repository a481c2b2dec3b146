/*
 * Action that records a tracking event and then saves a mode derived from the saving-mode switch.
 */
package com.garrebex.ocnmobileone.ui.personal

internal class SummaryModeToggleAction(private val fragment: PersonalFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackingViewModel.trackEvent("\u30db\u30fc\u30e0\u6b8b\u5bb9\u91cf\u8868\u793a_\u7bc0\u7d04\u30e2\u30fc\u30c9\u5207\u66ff")
        // A checked switch saves "0", an unchecked one saves "1".
        fragment.homeViewModel.saveMode(if (fragment.binding.savingModeSwitch.isChecked) "0" else "1")
    }
}
