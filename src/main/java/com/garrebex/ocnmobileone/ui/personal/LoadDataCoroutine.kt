/*
 * Suspends on the view model's visit-points fetch, passing false then true.
 */
package com.garrebex.ocnmobileone.ui.personal

internal suspend fun PersonalFragment.loadDataCoroutine() {
    personalViewModel.fetchVisitPoints(false, true)
}
