/*
 * Suspending block that clears the personal fragment's child fragments, but only while the
 * calendar state reports the calendar as shown.
 */
package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.utils.extensions.clearChildFragments
import kotlinx.coroutines.CoroutineScope

internal class ChildFragmentUpdater(private val fragment: PersonalFragment, private val calendarUiState: CalendarUiState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragmentManager = fragment.childFragmentManager
        // When the calendar is not shown, the child fragments stay as they are.
        if (calendarUiState.isShowCalendar) clearChildFragments(fragmentManager)
    }
}
