/*
 * Suspending block that, depending on the refresh flag, either fetches visit points through the
 * view model or asks the fragment to reload points.
 */
package com.garrebex.ocnmobileone.ui.personal

import kotlinx.coroutines.CoroutineScope

internal class ConditionalRefreshCoroutine(private val refresh: Boolean, private val fragment: PersonalFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (refresh) {
            // Forwards the fragment's current refreshing state as the pull-refresh flag.
            fragment.personalViewModel.fetchVisitPoints(isPullRefresh = fragment.isRefreshing)
        } else {
            fragment.reloadPoints()
        }
    }
}
