/*
 * Returns the view-model store of the lazily resolved owner.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class LazyViewModelStoreProvider(private val lazy: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The cast throws ClassCastException when the lazy value is not a ViewModelStoreOwner.
        return (lazy.value as ViewModelStoreOwner).viewModelStore
    }
}
