/*
 * Suspending block that makes the personal fragment's view model fetch personal info.
 */
package com.garrebex.ocnmobileone.ui.personal

import kotlinx.coroutines.CoroutineScope

internal class LoadPersonalDataCoroutine(private val fragment: PersonalFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.personalViewModel.fetchPersonalInfo()
    }
}
