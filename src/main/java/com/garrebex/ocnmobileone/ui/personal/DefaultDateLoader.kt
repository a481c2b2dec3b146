/*
 * Loads the stored birth date into a shared reference and puts today's date, formatted by the view
 * model, there instead when none is stored.
 */
package com.garrebex.ocnmobileone.ui.personal

import kotlin.jvm.internal.Ref

class DefaultDateLoader(
    private val state: Ref.ObjectRef<String?>,
    private val model: PersonalViewModel,
) {
    suspend fun load() {
        state.element = model.repository.getBirthDate()
        // Fall back to today's date when nothing is stored
        if (state.element == null) {
            val today = java.util.Calendar.getInstance()
            val year = today.get(java.util.Calendar.YEAR)
            // Calendar.MONTH counts from zero, so March yields 2 and is written as 3.
            val month = today.get(java.util.Calendar.MONTH) + 1
            val day = today.get(java.util.Calendar.DAY_OF_MONTH)
            state.element = model.formatDate("$year/$month/$day")
        }
    }
}
