/*
 * Returns the ViewModelStore of a lazily resolved owner; the owner is initialized on first
 * invocation, not on construction.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused")
class ViewModelStoreProvider2(private val lazyOwner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override operator fun invoke() = lazyOwner.value.viewModelStore
}
