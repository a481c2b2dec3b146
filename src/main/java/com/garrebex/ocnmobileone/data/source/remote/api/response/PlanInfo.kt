/*
 * Carries a plan's name and its start and end date strings from a planInfo XML element, and can be
 * passed between Android components as a Parcelable.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "planInfo")
data class PlanInfo(
    @PropertyElement(name = "endDt") val endDt: String?,
    @PropertyElement(name = "planName") val planName: String?,
    @PropertyElement(name = "startDt") val startDt: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in Creator; swapping two writes would
     * silently swap those values on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endDt)
        parcel.writeString(planName)
        parcel.writeString(startDt)
    }

    class Creator : Parcelable.Creator<PlanInfo> {
        override fun createFromParcel(parcel: Parcel) =
            PlanInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<PlanInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanInfo> = Creator()
    }
}
