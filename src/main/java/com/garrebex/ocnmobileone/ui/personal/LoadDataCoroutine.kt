package com.garrebex.ocnmobileone.ui.personal

/**
 * Makes the same fetchVisitPoints(false, true) call as refreshDataCoroutine.
 */
private suspend fun PersonalFragment.loadDataCoroutine() {
    personalViewModel.fetchVisitPoints(false, true)
}
