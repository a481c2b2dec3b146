/*
 * Sets the shared flag true only when the repository yields a birth date that is neither null nor
 * empty, and false otherwise.
 */
package com.garrebex.ocnmobileone.ui.personal

import kotlin.jvm.internal.Ref

class NonEmptyStringCheck(
    private val savedRef: Ref.BooleanRef,
    private val model: PersonalViewModel,
) {
    suspend fun check() {
        savedRef.element = model.repository.getBirthDate() != null &&
            model
                .repository
                .getBirthDate()
                ?.isNotEmpty() ?: false
    }
}
