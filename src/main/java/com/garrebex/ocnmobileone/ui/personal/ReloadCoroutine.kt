/*
 * Suspending wrapper that does nothing but run the fragment's loadPersonalData.
 */
package com.garrebex.ocnmobileone.ui.personal

internal suspend fun PersonalFragment.reloadCoroutine() {
    loadPersonalData()
}
