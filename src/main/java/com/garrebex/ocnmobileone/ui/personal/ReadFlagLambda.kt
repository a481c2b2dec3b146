/*
 * Copies the repository's news-enabled setting into the caller's BooleanRef, which the caller
 * reads after invoke.
 */
package com.garrebex.ocnmobileone.ui.personal

import kotlin.jvm.internal.Ref

class ReadFlagLambda(private val flag: Ref.BooleanRef, private val model: PersonalViewModel) {
    suspend fun invoke() {
        flag.element = model.repository.getNewsEnabled()
    }
}
