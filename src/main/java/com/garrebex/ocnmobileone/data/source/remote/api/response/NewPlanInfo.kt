/*
 * Holds the plan a contract moves to (its name, start date and end date), read from XML and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR must handle the fields in
 * the same order.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * The plan the contract moves to; same children as planInfo.
 */
@Xml(name = "newPlanInfo")
data class NewPlanInfo(
    @PropertyElement(name = "endDt") val endDt: String?,
    @PropertyElement(name = "planName") val planName: String?,
    @PropertyElement(name = "startDt") val startDt: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the fields in the order endDt, planName, startDt, which createFromParcel relies
        // on. A null field is written as null and comes back null.
        parcel.writeString(endDt)
        parcel.writeString(planName)
        parcel.writeString(startDt)
    }

    companion object CREATOR : Parcelable.Creator<NewPlanInfo> {
        /**
         * Reads the fields back by position, so they fill the constructor's endDt, planName and
         * startDt in the order they were written.
         */
        override fun createFromParcel(parcel: Parcel) =
            NewPlanInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<NewPlanInfo?> = arrayOfNulls(size)
    }
}
