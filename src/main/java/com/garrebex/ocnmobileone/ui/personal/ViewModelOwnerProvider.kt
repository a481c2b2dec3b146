/*
 * Wraps a supplier function so each invoke calls it again and returns its ViewModelStoreOwner,
 * with no caching.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val function: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return function.invoke()
    }
}
