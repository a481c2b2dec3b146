package com.garrebex.ocnmobileone.ui.main.selectnban

/**
 * A customer-number row of the contract-choice list, and whether it is the chosen one.
 */
data class NbanItem(val nbanInfo: NbanInfo, val isSelected: Boolean)

/**
 * The heading over the chosen contract's plans.
 */
data class HeaderItem(val title: String)

/**
 * One plan of the chosen contract.
 */
data class PlanItem(val planName: String)
