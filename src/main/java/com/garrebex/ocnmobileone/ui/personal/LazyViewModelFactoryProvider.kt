/*
 * Chooses a view-model factory: the lazily resolved owner's default factory when the owner
 * provides one, otherwise the fragment's own default factory.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.Lazy

class LazyViewModelFactoryProvider(private val fragment: Fragment, private val lazy: Lazy<*>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the value creates the owner on first access.
        val lazyOwner = lazy.value
        return if (lazyOwner is HasDefaultViewModelProviderFactory) {
            lazyOwner.defaultViewModelProviderFactory
        } else {
            // Any owner that is not a HasDefaultViewModelProviderFactory falls back here.
            fragment.defaultViewModelProviderFactory
        }
    }
}
