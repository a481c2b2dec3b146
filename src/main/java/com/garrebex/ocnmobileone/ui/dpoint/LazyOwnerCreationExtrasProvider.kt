package com.garrebex.ocnmobileone.ui.dpoint

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyOwnerCreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    // Falls back to the owner's default extras, or to the empty extras when the owner has none
    override fun invoke(): CreationExtras {
        // A supplied producer always wins; the owner is obtained only when no producer was given.
        return producer?.invoke() ?: run {
            val owner1: ViewModelStoreOwner = lazy.value
            if (owner1 is HasDefaultViewModelProviderFactory) owner1.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
