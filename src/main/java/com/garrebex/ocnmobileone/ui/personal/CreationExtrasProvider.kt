/*
 * Supplies CreationExtras on demand for view model creation, checking three sources in a fixed
 * order.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("unused")
class CreationExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Uses the explicit provider if given, then the owner's default extras when it has a default
     * factory, else CreationExtras.Empty. Reading lazyOwner.value here initializes the owner.
     */
    override operator fun invoke() =
        provider?.invoke()
            ?: (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
