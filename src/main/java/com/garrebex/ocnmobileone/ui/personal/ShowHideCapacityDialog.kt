/*
 * Records a tracking event, then shows a confirm dialog for hiding the remaining capacity, whose
 * callback runs HideCapacityConfirmListener.
 */
package com.garrebex.ocnmobileone.ui.personal

import com.garrebex.ocnmobileone.data.source.local.entities.ChartItem
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.showConfirmDialog

internal class ShowHideCapacityDialog(
    private val fragment: PersonalFragment,
    private val item: ChartItem,
    private val list: ArrayList<ChartItem>
) : () -> Unit {
    override fun invoke() {
        fragment.trackingViewModel.trackEvent(
            "残容量表示_非表示")
        // The callback always passes true, so the hide runs whenever showConfirmDialog calls this
        // lambda.
        fragment.showConfirmDialog(
            fragment.childFragmentManager, fragment.getString(R.string.hide_remaining_capacity)
        ) { HideCapacityConfirmListener(fragment, item, list)(true) }
    }
}
