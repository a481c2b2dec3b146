/*
 * Suspends on the view model's visit-points fetch, passing false then true.
 */
package com.garrebex.ocnmobileone.ui.personal

internal suspend fun PersonalFragment.refreshDataCoroutine() {
    personalViewModel.fetchVisitPoints(false, true)
}
