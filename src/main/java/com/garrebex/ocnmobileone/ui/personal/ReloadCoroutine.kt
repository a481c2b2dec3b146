package com.garrebex.ocnmobileone.ui.personal

/**
 * Same body as fetchCoroutine; both only call loadPersonalData.
 */
private suspend fun PersonalFragment.reloadCoroutine() {
    loadPersonalData()
}
