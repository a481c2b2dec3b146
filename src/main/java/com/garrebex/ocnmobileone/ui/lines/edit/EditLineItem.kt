/*
 * Mutable name and number of one line, parcelled through @Parcelize.
 */
package com.garrebex.ocnmobileone.ui.lines.edit

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EditLineItem(
    var name: String,
    var lineNo: String,
) : Parcelable
