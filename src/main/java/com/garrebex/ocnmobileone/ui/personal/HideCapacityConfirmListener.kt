/*
 * Handles the hide-capacity confirm answer: a true answer launches HideCapacityCoroutine in the
 * fragment's lifecycle scope, and a false answer does nothing.
 */
package com.garrebex.ocnmobileone.ui.personal

import androidx.lifecycle.lifecycleScope
import com.garrebex.ocnmobileone.data.source.local.entities.ChartItem
import kotlinx.coroutines.launch

internal class HideCapacityConfirmListener(
    private val fragment: PersonalFragment,
    private val item: ChartItem,
    private val list: ArrayList<ChartItem>
) : (Boolean) -> Unit {
    fun onConfirmed(confirmed: Boolean) {
        if (confirmed) {
            // The lifecycle scope cancels this work if the fragment's lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                HideCapacityCoroutine(item, list, fragment).invoke()
            }
        }
    }

    /**
     * Lets the listener be passed as a (Boolean) -> Unit.
     */
    override fun invoke(p1: Boolean) {
        onConfirmed(p1)
    }
}
