/*
 * Picks the ViewModelProvider.Factory to use. If the lazily resolved owner has a default factory,
 * that factory is returned; otherwise the fragment passed in supplies its own. The lazy owner is
 * forced on the first call.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(private val fragment: Fragment, private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolves the owner held by the lazy delegate
        val owner: ViewModelStoreOwner = lazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // This fallback applies to owners that do not implement
            // HasDefaultViewModelProviderFactory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
