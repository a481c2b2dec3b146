/*
 * Adapts a () -> ViewModelStoreOwner lambda, calling it anew on every invoke so no owner is
 * cached.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
