/*
 * View type ids shared by ContractAdapter. The two values only need to differ.
 */
package com.garrebex.ocnmobileone.ui.contractconfirmation

const val VIEW_TYPE_SECTION: Int = 1

const val VIEW_TYPE_ITEM: Int = 2
