/*
 * Carries a capacity API response and flattens it into a Parcel by hand: header, auth info,
 * capacity entries, notification addresses, two counts, a terms string and moreTimes. In
 * writeToParcel, each nullable object, list or Int is preceded by a 0/1 presence flag, and each
 * list also by its size. CREATOR.createFromParcel consumes flags, sizes and nested records in
 * exactly that order. Nested objects are written through their own writeToParcel and read back
 * through their own CREATOR, inline in the same parcel.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import annotations.ModelAnnotation

@Keep
@ModelAnnotation
data class CapacityResponse(
        val commonHeader: CommonHeader?,
        val authInfo: MainAuthInfo?,
        val capInfoList: List<CapacityInfo>?,
        val notifyMailaddressList: List<NotifyMailAddress>?,
        val added_count: String?,
        val max_count: String?,
        val kiyaku: String?,
        var moreTimes: Int? = 0) : BaseResponse(), Parcelable {

    /**
     * Delegates to the stored header's getCmHeader and yields null when no commonHeader is
     * present.
     */
    override fun getCmHeader(): CommonHeader? {
        return commonHeader?.getCmHeader()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CapacityResponse> = object : Parcelable.Creator<CapacityResponse> {

            override fun createFromParcel(parcel: Parcel): CapacityResponse {
                // A 0 flag means the writer saw null. Any other value means the nested record
                // follows at once and is read in place.
                val commonHeader = if (parcel.readInt() == 0) {
                    null
                } else {
                    CommonHeader.CREATOR.createFromParcel(parcel)
                }

                val authInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    MainAuthInfo.CREATOR.createFromParcel(parcel)
                }

                val capInfoList = if (parcel.readInt() == 0) {
                    null
                } else {
                    // For example, a list of two entries is written as 1, 2 and then two
                    // CapacityInfo records, so size is 2 and repeat reads exactly two records. An
                    // empty list gives size 0 and produces an empty, non-null list.
                    val size = parcel.readInt()
                    val list = mutableListOf<CapacityInfo>()
                    repeat(size) {
                        list.add(CapacityInfo.CREATOR.createFromParcel(parcel))
                    }
                    list
                }

                val notifyMailaddressList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = mutableListOf<NotifyMailAddress>()
                    repeat(size) {
                        list.add(NotifyMailAddress.CREATOR.createFromParcel(parcel))
                    }
                    list
                }

                // The three strings carry no flag because readString already returns null for a
                // null written by writeString. Only moreTimes, an Int, needs its own flag, and it
                // is read last to match the writer.
                return CapacityResponse(
                        commonHeader,
                        authInfo,
                        capInfoList,
                        notifyMailaddressList,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        }
                )
            }

            override fun newArray(size: Int): Array<CapacityResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        if (commonHeader == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            commonHeader.writeToParcel(out, flags)
        }

        if (authInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            authInfo.writeToParcel(out, flags)
        }

        if (capInfoList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(capInfoList.size)
            capInfoList.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (notifyMailaddressList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(notifyMailaddressList.size)
            notifyMailaddressList.forEach {
                it.writeToParcel(out, flags)
            }
        }

        out.writeString(added_count)
        out.writeString(max_count)
        out.writeString(kiyaku)

        if (moreTimes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // moreTimes is a var, so the compiler cannot smart-cast it after the null check above.
            // The ?: 0 fallback supplies the non-null Int that writeInt requires.
            out.writeInt(moreTimes ?: 0)
        }
    }
}
