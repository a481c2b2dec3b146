/*
 * Supplies ViewModel creation extras by trying three sources in order: the given provider, then
 * the lazily resolved owner's default extras if it has a default factory, and finally
 * CreationExtras.Empty.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

private class CreationExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Reading ownerLazy.value resolves the owner only when no provider was given.
     */
    override fun invoke(): CreationExtras =
        provider?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
