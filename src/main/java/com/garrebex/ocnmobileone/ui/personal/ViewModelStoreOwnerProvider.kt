/*
 * Calls the wrapped function on every invocation and returns the owner that it yields.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val function: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return function()
    }
}
