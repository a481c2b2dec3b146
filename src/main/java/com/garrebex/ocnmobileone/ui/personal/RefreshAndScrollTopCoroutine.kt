/*
 * Resets either the update flag or the login state, then reloads data and loads the TOP category,
 * in that order.
 */
package com.garrebex.ocnmobileone.ui.personal


internal class RefreshAndScrollTopCoroutine(
    private val fragment: PersonalFragment
) {
    suspend operator fun invoke() {

            // Only one of the two defaults is applied per call, chosen by shouldUpdateFlag.
            if (fragment.personalViewModel.shouldUpdateFlag()) {
                fragment.personalViewModel.updateFlagDefault()
            } else {
                fragment.personalViewModel.updateLoginStateDefault()
            }

            fragment.personalViewModel.reloadData()

            fragment.personalViewModel.loadByGenre(ContentCategory.TOP.getValue())
        }
    }
