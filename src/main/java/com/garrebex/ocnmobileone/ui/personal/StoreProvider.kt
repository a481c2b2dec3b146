/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is created on first
 * invocation, not at construction.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override operator fun invoke() = lazyOwner.value.viewModelStore
}
