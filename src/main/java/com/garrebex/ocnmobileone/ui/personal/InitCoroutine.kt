/*
 * Suspending wrapper that asks the fragment's view model to fetch personal info.
 */
package com.garrebex.ocnmobileone.ui.personal

internal suspend fun PersonalFragment.initCoroutine() {
    personalViewModel.fetchPersonalInfo()
}
