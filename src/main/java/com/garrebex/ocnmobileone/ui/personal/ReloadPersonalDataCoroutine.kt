/*
 * Fetches visit points without clearing, with timeUseUpdateLock set to true, the same call
 * FetchPersonalDataCoroutine makes.
 */
package com.garrebex.ocnmobileone.ui.personal

internal class ReloadPersonalDataCoroutine(
    private val fragment: PersonalFragment
) {
    suspend operator fun invoke() {
            fragment.personalViewModel.fetchVisitPoints(clear = false, timeUseUpdateLock = true)
    }
}
