/*
 * Supplies the CreationExtras used when building a ViewModel. A given producer is used whenever
 * one is passed; otherwise the lazily resolved owner's default extras are used, or
 * CreationExtras.Empty if the owner offers none.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFromLazy(private val extrasProducer: (() -> CreationExtras)?, private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    /**
     * The lazy owner is forced only when no producer was passed.
     */
    override fun invoke(): CreationExtras {
        // Resolves the owner held by the lazy delegate
        return extrasProducer?.invoke() ?: (lazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        })
    }
}
