/*
 * Holds one capacity entry from a remote API response as eight nullable strings and makes it
 * Parcelable. writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel
 * reads them back in that same order, so the two must always change together.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import annotations.ModelAnnotation

@Keep
@ModelAnnotation
data class CapacityInfo(
        val cap_id: String?,
        val name: String?,
        val nontaxed_price: String?,
        val display_nontaxed_price: String?,
        val taxed_price: String?,
        val display_taxed_price: String?,
        val description: String?,
        val menu_description: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CapacityInfo> = object : Parcelable.Creator<CapacityInfo> {

            override fun createFromParcel(parcel: Parcel): CapacityInfo {
                // Each readString takes the next string that was written, so the argument order
                // here is what maps parcel data to fields. A null written by writeString comes
                // back as null, and a swapped pair would put values into the wrong fields without
                // any error.
                return CapacityInfo(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CapacityInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cap_id)
        out.writeString(name)
        out.writeString(nontaxed_price)
        out.writeString(display_nontaxed_price)
        out.writeString(taxed_price)
        out.writeString(display_taxed_price)
        out.writeString(description)
        out.writeString(menu_description)
    }
}
