/*
 * Supplies CreationExtras for building a view model, trying three sources in order: the producer,
 * then the owner's default extras, then an empty set.
 */
package com.garrebex.ocnmobileone.ui.personal.module

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<*>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A missing producer falls through to the next source.
        extrasProducer?.invoke()?.let { return it }
        // Reading owner.value may initialize the lazy owner.
        val res = (owner.value as? HasDefaultViewModelProviderFactory )?.defaultViewModelCreationExtras
        if (res != null) return res
        return CreationExtras.Empty
    }
}
