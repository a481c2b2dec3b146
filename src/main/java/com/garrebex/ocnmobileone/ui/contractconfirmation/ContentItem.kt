/*
 * A text row in the contract list. highlight chooses its text colour in ContractAdapter.
 */
package com.garrebex.ocnmobileone.ui.contractconfirmation

class ContentItem(
             val text: String,
             val highlight: Boolean = false
) : RecyclerViewItem()
