/*
 * Suspending block that asks the fragment's view model for a visit-point refresh that is not a
 * pull-to-refresh.
 */
package com.garrebex.ocnmobileone.ui.personal

import kotlinx.coroutines.CoroutineScope

internal class RefreshSummaryCoroutine(private val fragment: PersonalFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.personalViewModel.fetchVisitPoints(isPullRefresh = false, isRefresh = true)
    }
}
