/*
 * Wraps one nullable notification mail address as a Parcelable so it can travel in Android bundles
 * and intents. writeToParcel writes the single string, and MailAddressCreator reads it back.
 * CREATOR exposes that creator under the static field name Android looks for.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.ModelAnnotation

@Keep
@ModelAnnotation
data class NotifyMailAddress(val notify_mailaddress: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(notify_mailaddress)
    }

    class MailAddressCreator : Parcelable.Creator<NotifyMailAddress> {
        override fun createFromParcel(parcel: Parcel): NotifyMailAddress {
            return NotifyMailAddress(parcel.readString())
        }

        override fun newArray(size: Int): Array<NotifyMailAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NotifyMailAddress> = MailAddressCreator()
    }
}
