/*
 * Holds one row's display data and writes it to a Parcel by hand. createFromParcel must read the
 * fields in the same order writeToParcel writes them.
 */
package com.garrebex.ocnmobileone.ui.lines.select

import android.os.Parcel
import android.os.Parcelable

data class SelectLineItem(
    var name: String,
    var lineNo: String,
    var simTypeInfo: String,
    var isSelected: Boolean
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(lineNo)
        parcel.writeString(simTypeInfo)
        // The Boolean is stored as 1 or 0 and read back as != 0.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectLineItem> {
        override fun createFromParcel(parcel: Parcel): SelectLineItem {
            // The three reads match the order name, lineNo, simTypeInfo, and a null string read
            // from the parcel throws.
            return SelectLineItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectLineItem?> {
            return arrayOfNulls(size)
        }
    }
}
