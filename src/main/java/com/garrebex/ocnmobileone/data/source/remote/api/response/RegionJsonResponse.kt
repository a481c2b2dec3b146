/*
 * Wraps a response's common header, code string and DataRegion payload as a BaseResponse that can
 * pass through a Parcel. Each nullable nested object is written as a 0/1 flag followed by its own
 * fields, and the creator reads flag, header, code, flag and payload in that same order.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.ModelAnnotation

@Keep
@ModelAnnotation
data class RegionJsonResponse(
    val commonHeader: CommonHeader?,
    val code: String?,
    val data: DataRegion?
) : BaseResponse(), Parcelable {
    override fun getCmHeader(): CommonHeader? {
        // Returns the nested header's own getCmHeader result, or null when no header is present.
        return this.commonHeader?.getCmHeader()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (commonHeader == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            commonHeader.writeToParcel(out, flags)
        }
        // writeString accepts null itself, so the code needs no presence flag, unlike the nested
        // objects around it.
        out.writeString(code)
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class RegionJsonResponseCreator : Parcelable.Creator<RegionJsonResponse> {
        override fun createFromParcel(parcel: Parcel): RegionJsonResponse {
            return RegionJsonResponse(
                if (parcel.readInt() == 0) null else CommonHeader.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DataRegion.CREATOR.createFromParcel(parcel)
                )
        }

        override fun newArray(size: Int): Array<RegionJsonResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionJsonResponse> = RegionJsonResponseCreator()
    }
}
