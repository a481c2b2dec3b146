/*
 * Initialises the view model with the fragment's context, then fetches personal info without
 * refreshing the cache, in that order.
 */
package com.garrebex.ocnmobileone.ui.personal

internal class InitPersonalViewModelCoroutine(
    private val fragment: PersonalFragment
) {
    suspend operator fun invoke() {
            fragment.personalViewModel.run {
                initWithContext(fragment.requireContext())
                fetchPersonalInfo(refreshCache = false)
            }
        }
    }
