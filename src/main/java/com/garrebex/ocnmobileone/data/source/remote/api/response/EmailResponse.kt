/*
 * Carries the parsed email response: a common header, auth info and an unread count kept as text.
 * It implements Parcelable by hand, and writeToParcel and CREATOR must keep the same field order.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import annotations.ModelAnnotation

@Keep @ModelAnnotation
data class EmailResponse (
  val commonHeader: CommonHeader?,
  val authInfo: MainAuthInfo?,
  val unreadCount: String?
  ) : BaseResponse(), Parcelable {
  //  commonHeader.cmHeader -> cmHeader
  override fun getCmHeader(): CommonHeader? {
    // Returns null when commonHeader is null.
    return commonHeader?.getCmHeader()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      val commonHeader = this@EmailResponse.commonHeader
      // Writes a 1 or 0 marker before each nested object so the reader knows whether one follows;
      // for example, null header plus present auth info gives 0, then 1, the auth info, then the
      // count.
      if (commonHeader != null) writeInt(1).also { commonHeader.writeToParcel(out, flags) } else writeInt(0)
      val authInfo = this@EmailResponse.authInfo
      if (authInfo != null) writeInt(1).also { authInfo.writeToParcel(out, flags) } else writeInt(0)
      writeString(unreadCount)
    }
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EmailResponse> = object : Parcelable.Creator<EmailResponse> {
      // Reads the markers in the write order, calling a nested CREATOR only when its marker is
      // nonzero.
      override fun createFromParcel(parcel: Parcel) = EmailResponse(
        parcel.readInt().let {
          if (it == 0) null
          else CommonHeader.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
          if (it == 0) null
          else MainAuthInfo.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()
      )
      override fun newArray(size: Int): Array<EmailResponse?> = arrayOfNulls(size)
    }
  }
}
