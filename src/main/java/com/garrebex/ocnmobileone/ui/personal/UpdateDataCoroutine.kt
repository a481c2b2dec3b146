/*
 * On a manual refresh, fetches visit points with the fragment's isRefreshing flag; otherwise calls
 * reloadPoints.
 */
package com.garrebex.ocnmobileone.ui.personal

internal suspend fun PersonalFragment.updateDataCoroutine(isManualRefresh: Boolean) {
    if (isManualRefresh) {
        personalViewModel.fetchVisitPoints(isRefreshing)
    } else {
        reloadPoints()
    }
}
