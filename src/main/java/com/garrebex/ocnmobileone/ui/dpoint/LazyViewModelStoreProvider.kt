package com.garrebex.ocnmobileone.ui.dpoint

import androidx.fragment.app.a1_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * The store is read at call time, so the owner is needed only when invoked.
     */
    override fun invoke(): ViewModelStore = a1_2.b(lazy).viewModelStore
}
