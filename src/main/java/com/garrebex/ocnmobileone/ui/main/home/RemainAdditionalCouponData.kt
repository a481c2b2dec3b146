/*
 * Passes a remaining capacity and a validity term between Android components by writing the float
 * and then the string to a Parcel, and reading them back in that same order.
 */
package com.garrebex.ocnmobileone.ui.main.home

import android.os.Parcel
import android.os.Parcelable

data class RemainAdditionalCouponData(
    val capacity: Float, val termValidity: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemainAdditionalCouponData> = Creator()
    }

    class Creator : Parcelable.Creator<RemainAdditionalCouponData> {
        override fun createFromParcel(parcel: Parcel): RemainAdditionalCouponData {
            // Reads fields in the order writeToParcel writes them, and throws if the parcel holds
            // a null string.
            return RemainAdditionalCouponData(parcel.readFloat(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RemainAdditionalCouponData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeFloat(capacity)
            writeString(termValidity)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
