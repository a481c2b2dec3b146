/*
 * Holds one municipality record (code, municipality and prefecture) mapped to Firestore fields by
 * the PropertyName annotations, and parcels the three strings in a fixed order. Records compare by
 * their numeric code.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName
import annotations.ModelAnnotation

@Keep
@ModelAnnotation
class RegionResponse(

    /**
     * 市郡区町村コード
     */
    @get:PropertyName("jiscode")
    @set:PropertyName("jiscode")
    var jiscode: String? = null,
    /**
     * 市郡区町村
     */
    @get:PropertyName("municipality")
    @set:PropertyName("municipality")
    var municipality: String? = null,
    /**
     * 都道府県
     */
    @get:PropertyName("prefecture")
    @set:PropertyName("prefecture")
    var prefecture: String? = null
) : Parcelable, Comparable<RegionResponse> {

    /**
     * Joins the three fields with spaces, and a missing field prints as "null".
     */
    override fun toString(): String {
        return "$jiscode $municipality $prefecture"
    }

    override fun compareTo(other: RegionResponse): Int {
        // Codes are parsed to Int, so the order is numeric rather than textual: "9" sorts before
        // "10", although as strings "10" would come first.
        return this.jiscode?.toInt()?.compareTo(other.jiscode?.toInt()!!)!!
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The creator reads the three strings back by position, so this order must match its
        // constructor arguments.
        out.writeString(jiscode)
        out.writeString(municipality)
        out.writeString(prefecture)
    }

    override fun describeContents(): Int {
        return 0
    }

    class RegionResponseCreator : Parcelable.Creator<RegionResponse> {
        override fun createFromParcel(parcel: Parcel): RegionResponse {
            return RegionResponse(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RegionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionResponse> = RegionResponseCreator()
    }
}
