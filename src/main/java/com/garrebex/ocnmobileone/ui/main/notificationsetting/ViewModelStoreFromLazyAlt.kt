package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Each call goes through the lazy owner and returns that owner's current view model store.
 */
class ViewModelStoreFromLazyAlt(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Resolves the owner held by the lazy delegate
        return lazy.value.viewModelStore
    }
}
