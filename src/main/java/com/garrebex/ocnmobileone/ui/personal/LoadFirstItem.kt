/*
 * Copies the first component of the view model's getItems result into a shared string reference.
 */
package com.garrebex.ocnmobileone.ui.personal

import kotlin.jvm.internal.Ref

class LoadFirstItem(
    private val result: Ref.ObjectRef<String>,
    private val model: PersonalViewModel,
) {
    suspend fun load() {
        result.element = model.getItems().first
    }
}
