/*
 * Holds the key and status read from an authInfo element, either of which may be null, and lets
 * them travel through an Android Parcel.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "authInfo")
data class MainAuthInfo(
    @PropertyElement(name = "authKey")
    val authKey: String?,
    @PropertyElement(name = "authStatus")
    val authStatus: String?
) : Parcelable {

    /**
     * Returns 0 because only two strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // createFromParcel reads the two strings back in this order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authKey)
        parcel.writeString(authStatus)
    }

    companion object CREATOR : Parcelable.Creator<MainAuthInfo> {
        override fun createFromParcel(parcel: Parcel): MainAuthInfo {
            // Kotlin evaluates arguments left to right, so the first readString fills authKey and
            // the second fills authStatus.
            return MainAuthInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MainAuthInfo?> {
            return arrayOfNulls(size)
        }
    }
}
