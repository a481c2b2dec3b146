/*
 * Carries the prepaid SIM fields read from XML between Android components as a Parcelable, and
 * derives the on-screen date from expirationDate each time it is read. writeToParcel and
 * createFromParcel move the three strings in one fixed order.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import com.garrebex.ocnmobileone.utils.extensions.toAnotherDateFormat
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Prepaid SIM details. prepaidType "01" is the period plan and "02" the capacity plan;
 * expirationDate is "yyyyMMdd".
 */
@Xml(name = "prepaidSimInfo")
data class PrepaidSimInfo(
    @PropertyElement(name = "prepaidType")
    val prepaidType: String?,
    @PropertyElement(name = "expirationDate")
    val expirationDate: String?,
    @PropertyElement(name = "numOfCapAddUnit")
    val numOfCapAddUnit: String?
) : Parcelable {

    /**
     * The expiration date as shown on screen, "yyyy/MM/dd"; null when there is none.
     */
    val expirationDateFormatted: String?
        get() = expirationDate?.toAnotherDateFormat("yyyyMMdd", "yyyy/MM/dd")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Since all three fields are strings, changing this order without changing createFromParcel
     * would swap values with no error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prepaidType)
        parcel.writeString(expirationDate)
        parcel.writeString(numOfCapAddUnit)
    }

    /**
     * Named CREATOR so Android finds it as the static field it looks up to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<PrepaidSimInfo> {
        override fun createFromParcel(parcel: Parcel): PrepaidSimInfo {
            return PrepaidSimInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The slots stay null for the framework to fill.
         */
        override fun newArray(size: Int): Array<PrepaidSimInfo?> {
            return arrayOfNulls(size)
        }
    }
}
