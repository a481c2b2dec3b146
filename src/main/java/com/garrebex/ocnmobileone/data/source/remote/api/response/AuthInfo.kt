/*
 * Holds the authentication key, status and line contract type from the authInfo XML element, and
 * can be passed between Android components as a Parcelable. Parceling writes and reads the three
 * strings in one fixed order.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "authInfo")
data class AuthInfo(
    @PropertyElement(name = "authKey")
    val authKey: String?,
    @PropertyElement(name = "authStatus")
    val authStatus: String?,
    // The account's line contract type, sent with the multi-contract login data.
    @PropertyElement(name = "lineContractType")
    val lineContractType: String? = null
) : Parcelable {

    /**
     * Reads the three strings back in the same order writeToParcel wrote them: authKey,
     * authStatus, then lineContractType. Changing one order without the other would silently swap
     * values.
     */
    class Creator : Parcelable.Creator<AuthInfo> {
        override fun createFromParcel(parcel: Parcel): AuthInfo {
            return AuthInfo(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AuthInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null property is written as a null string, and createFromParcel reads it back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authKey)
        parcel.writeString(authStatus)
        parcel.writeString(lineContractType)
    }
}
