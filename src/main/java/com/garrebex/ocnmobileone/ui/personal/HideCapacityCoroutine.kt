package com.garrebex.ocnmobileone.ui.personal

import android.view.View
import chart.ChartItem

internal class HideCapacityCoroutine(
    private val item: ChartItem,
    private val list: ArrayList<ChartItem>,
    private val fragment: PersonalFragment
) {
    suspend operator fun invoke() {

            // 表示フラグをfalseに
            item.setVisible(false)
            // The match is by id, not reference, so a separate instance in the list is hidden too.
            val id = item.getId()
            val ix = list.indexOfFirst { it.getId() == id }
            // With no match (-1), the list is saved unchanged.
            if (ix != -1) {
                list[ix].setVisible(false)
            }

            fragment.getPersonalViewModel().saveItems(list)
            // UI更新
            fragment.getBinding().remainingCapacityView.setVisibility(View.GONE)
    }
}
