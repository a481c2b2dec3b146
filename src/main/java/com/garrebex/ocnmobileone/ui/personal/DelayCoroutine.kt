/*
 * Wraps a fixed delay in milliseconds as a callable suspend step.
 */
package com.garrebex.ocnmobileone.ui.personal

import kotlinx.coroutines.delay

internal class DelayCoroutine(private val millis: Long) {
    suspend operator fun invoke() = delay(millis)
}
