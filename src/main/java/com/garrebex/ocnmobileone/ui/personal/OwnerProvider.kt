/*
 * Function object that calls the wrapped provider on each invocation; nothing is cached here.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused")
class OwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override operator fun invoke() = provider()
}
