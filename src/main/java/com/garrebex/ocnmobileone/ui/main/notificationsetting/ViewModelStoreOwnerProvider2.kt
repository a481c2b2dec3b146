/*
 * Calls the given producer again on every invoke and does not cache the owner it returns.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
