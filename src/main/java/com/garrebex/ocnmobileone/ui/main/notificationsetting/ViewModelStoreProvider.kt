/*
 * Returns the ViewModelStore of the lazily resolved owner, initializing the Lazy on the first
 * invoke if nothing has read it yet.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

private class ViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
