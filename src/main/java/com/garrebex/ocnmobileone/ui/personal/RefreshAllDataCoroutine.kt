/*
 * Suspending block that requests visit points with isRefresh set and isPullRefresh cleared,
 * through the fragment's view model.
 */
package com.garrebex.ocnmobileone.ui.personal

import kotlinx.coroutines.CoroutineScope

internal class RefreshAllDataCoroutine(private val fragment: PersonalFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.personalViewModel.fetchVisitPoints(isPullRefresh = false, isRefresh = true)
    }
}
