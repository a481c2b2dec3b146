/*
 * Holds the msgId, procDt and rsltCd of a commonHeader XML element, read and written by
 * CommonHeader$$TypeAdapter, and can be passed between Android components through a hand-written
 * Parcelable.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "commonHeader")
@Keep
data class CommonHeader(
    @PropertyElement(name = "msgId")
    val msgId: String?,
    @PropertyElement(name = "procDt")
    val procDt: String?,
    @PropertyElement(name = "rsltCd")
    val rsltCd: String?
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three strings in the same order that createFromParcel reads them back; changing
     * one order without the other mixes up the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(msgId)
            writeString(procDt)
            writeString(rsltCd)
        }
    }

    /**
     * Returns a new header with the same values rather than this instance.
     */
    override fun getCmHeader(): CommonHeader? {
        return CommonHeader(msgId, procDt, rsltCd)
    }

    /**
     * Named CREATOR so that Android finds the Parcelable creator as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<CommonHeader> {
        override fun createFromParcel(parcel: Parcel): CommonHeader {
            return CommonHeader(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommonHeader?> {
            return arrayOfNulls(size)
        }
    }
}
