/*
 * Hides the remaining-capacity chart item by unchecking it, saving the list through the view
 * model, then hiding the view.
 */
package com.garrebex.ocnmobileone.ui.personal

import android.view.View
import com.garrebex.ocnmobileone.data.source.local.entities.ChartItem

internal class HideCapacityCoroutine(
    private val item: ChartItem,
    private val list: ArrayList<ChartItem>,
    private val fragment: PersonalFragment
) {
    suspend operator fun invoke() {

            // 表示フラグをfalseに
            item.isChecked = false
            val id = item.key
            // Matching by key also unchecks a different list object with the same key; with no
            // match, only item changes.
            val ix = list.indexOfFirst { it.key == id }
            if (ix != -1) {
                list[ix].isChecked = false
            }

            // The list is saved before the view is hidden, so the stored state reflects the hidden
            // item.
            fragment.personalViewModel.saveItems(list)
            // UI更新
            fragment.binding.remainingCapacityView.setVisibility(View.GONE)
    }
}
