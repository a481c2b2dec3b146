/*
 * Holds one city or region record as four nullable string fields and makes it Parcelable.
 * writeToParcel writes the four strings in constructor order, and CREATOR.createFromParcel reads
 * them in that same order. Reordering one side without the other shifts values into the wrong
 * fields, and nothing reports the mismatch.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import annotations.ModelAnnotation

@Keep
@ModelAnnotation
data class CityRegion(
    val jis_code: String?,
    val jis_name: String?,
    val jis_name_kana: String?,
    val jis_name_initial: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityRegion> = object : Parcelable.Creator<CityRegion> {

            override fun createFromParcel(parcel: Parcel): CityRegion {
                return CityRegion(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CityRegion?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(jis_code)
        out.writeString(jis_name)
        out.writeString(jis_name_kana)
        out.writeString(jis_name_initial)
    }

}
