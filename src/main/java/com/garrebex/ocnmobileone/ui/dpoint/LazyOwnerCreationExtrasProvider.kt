package com.garrebex.ocnmobileone.ui.dpoint

import androidx.fragment.app.a1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import b1.a_2

class LazyOwnerCreationExtrasProvider(
    private val producer: (() -> a_2)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> a_2 {
    // Falls back to the owner's default extras, or to the empty extras when the owner has none
    override fun invoke(): a_2 {
        // A supplied producer always wins; the owner is obtained only when no producer was given.
        return producer?.invoke() ?: run {
            val owner1: ViewModelStoreOwner = a1_2.b(lazy)
            if (owner1 is HasDefaultViewModelProviderFactory) owner1.defaultViewModelCreationExtras
            else a_2.a_3.b
        }
    }
}
