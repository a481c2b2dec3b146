package com.garrebex.ocnmobileone.data.source.local.entities

/**
 * Whether the remaining-capacity card of the personal tab is shown for one line, keyed by the
 * line (contract) id.
 */
data class ChartItem(
    val key: String,
    var isChecked: Boolean = true,
)
