/*
 * Parcelable pair of music data totals, split into the selected line and the rest.
 */
package com.garrebex.ocnmobileone.ui.main.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataMusicUsage(val total: Long = 0L, val selectedLine: Long = 0L) : Parcelable {
    fun otherLine(): Long {
        // Example: 500 and 200 give 300.
        return total - selectedLine
    }
}
