/*
 * Flags whether the repository holds an auth key, and an empty key still counts as present.
 */
package com.garrebex.ocnmobileone.ui.personal

import kotlin.jvm.internal.Ref

class NullResultCheck(
    private val savedRef: Ref.BooleanRef,
    private val model: PersonalViewModel,
) {
    suspend fun check() {
        savedRef.element = model.repository.getAuthKey() != null
    }
}
