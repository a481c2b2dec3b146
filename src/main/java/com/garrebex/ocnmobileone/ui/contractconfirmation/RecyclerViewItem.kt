package com.garrebex.ocnmobileone.ui.contractconfirmation

/**
 * Class: Data model class to build item for Recycler View
 */
open class RecyclerViewItem
