/*
 * Yields creation extras from the producer when given, otherwise the host activity's defaults,
 * looked up again on every call.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = producer?.invoke() ?: fragment.requireActivity()
        .defaultViewModelCreationExtras
}
