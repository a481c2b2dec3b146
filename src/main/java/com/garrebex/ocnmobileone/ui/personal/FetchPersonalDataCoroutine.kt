/*
 * Has the fragment's view model fetch visit points without clearing, with timeUseUpdateLock set to
 * true.
 */
package com.garrebex.ocnmobileone.ui.personal

internal class FetchPersonalDataCoroutine(
    private val fragment: PersonalFragment
) {
    suspend operator fun invoke() {
            fragment.personalViewModel.fetchVisitPoints(clear = false, timeUseUpdateLock = true)
    }
}
