/*
 * Resolves the lazy owner on first call, then returns that owner's view model store.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
