/*
 * Forwards each call to the given owner producer, with no caching of its result.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerStoreProvider(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
