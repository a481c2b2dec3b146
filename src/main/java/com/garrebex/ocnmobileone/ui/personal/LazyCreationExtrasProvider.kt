/*
 * Resolves creation extras in order: the function's non-null result, then the lazy owner's default
 * extras, then empty extras.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class LazyCreationExtrasProvider(private val function: (() -> CreationExtras?)?, private val lazy: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading lazy.value creates the owner on the first call.
        return function?.invoke() ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
