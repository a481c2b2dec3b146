/*
 * Holds one line number and makes it Parcelable, so it can travel through a Parcel. The parcel
 * carries only lineNo, as one string that may be null.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One line number of the contract; MA001 and MA002 repeat lineNoList once per line.
 */
@Xml(name = "lineNoList")
data class LineNoList(
    @PropertyElement(name = "lineNo")
    val lineNo: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineNo)
    }

    companion object CREATOR : Parcelable.Creator<LineNoList> {
        override fun createFromParcel(parcel: Parcel): LineNoList {
            // Reads back the single string that writeToParcel wrote; any added field must be
            // written and read in the same order.
            return LineNoList(parcel.readString())
        }

        override fun newArray(size: Int): Array<LineNoList?> {
            return arrayOfNulls(size)
        }
    }
}
