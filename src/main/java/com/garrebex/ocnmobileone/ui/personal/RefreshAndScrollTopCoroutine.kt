package com.garrebex.ocnmobileone.ui.personal

import category.ContentCategory

internal class RefreshAndScrollTopCoroutine(
    private val fragment: PersonalFragment
) {
    suspend operator fun invoke() {

            // Exactly one of the flag or login state is reset before reloading.
            if (fragment.getPersonalViewModel().shouldUpdateFlag()) {
                fragment.getPersonalViewModel().updateFlagDefault()
            } else {
                fragment.getPersonalViewModel().updateLoginStateDefault()
            }

            fragment.getPersonalViewModel().reloadData()

            // The TOP category is loaded only after the reload call.
            fragment.getPersonalViewModel().loadByGenre(ContentCategory.TOP.getValue())
        }
    }
