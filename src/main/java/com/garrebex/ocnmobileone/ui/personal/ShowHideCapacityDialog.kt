package com.garrebex.ocnmobileone.ui.personal

import chart.ChartItem
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.extensions.showConfirmDialog

internal class ShowHideCapacityDialog(
    private val fragment: PersonalFragment,
    private val item: ChartItem,
    private val list: ArrayList<ChartItem>
) : () -> Unit {
    override fun invoke() {
        // The event is tracked when the dialog opens, whatever the user answers.
        fragment.getTrackingViewModel().trackEvent(
            "残容量表示_非表示")
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        fragment.childFragmentManager.showConfirmDialog(
            message = fragment.getString(R.string.hide_remaining_capacity),
            listener = HideCapacityConfirmListener(fragment, item, list)
        )
    }
}
