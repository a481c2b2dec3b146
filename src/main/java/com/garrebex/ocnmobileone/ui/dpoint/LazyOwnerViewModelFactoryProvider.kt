package com.garrebex.ocnmobileone.ui.dpoint

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    // Prefers the owner's default factory, falling back to the fragment's default view model factory
    override fun invoke(): ViewModelProvider.Factory {
        // Obtained on each call rather than at construction, so the owner is needed only once a
        // factory is requested.
        val owner1: ViewModelStoreOwner = lazy.value
        // Owners without HasDefaultViewModelProviderFactory fall through to the fragment's
        // factory.
        return (owner1 as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
