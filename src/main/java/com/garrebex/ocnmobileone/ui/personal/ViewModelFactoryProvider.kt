/*
 * Supplies the ViewModelProvider.Factory used to build view models for this fragment.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused")
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Prefers the lazily resolved owner's default factory; if that owner does not implement
     * HasDefaultViewModelProviderFactory, falls back to the fragment's own default factory.
     */
    override operator fun invoke() =
        (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
