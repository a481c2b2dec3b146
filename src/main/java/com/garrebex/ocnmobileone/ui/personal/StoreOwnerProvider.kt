/*
 * Function object that calls the wrapped provider on each invocation; the owner is never cached
 * here.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused")
class StoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override operator fun invoke() = provider()
}
