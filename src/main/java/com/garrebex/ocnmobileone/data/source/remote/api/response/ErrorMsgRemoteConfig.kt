/*
 * Holds the three texts of an error message as non-null strings that default to empty, and stores
 * them in a Parcel in a fixed order.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import annotations.ModelAnnotation

@Keep @ModelAnnotation
class ErrorMsgRemoteConfig (var error: String= "", var text: String = "", var description: String = "") : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeString(error)
      writeString(text)
      writeString(description)
    }
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ErrorMsgRemoteConfig> = object : Parcelable.Creator<ErrorMsgRemoteConfig> {
      // The !! calls hold because writeToParcel always receives non-null Strings; fields are read
      // back in the order error, text, description.
      override fun createFromParcel(parcel: Parcel) = ErrorMsgRemoteConfig(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
      override fun newArray(size: Int): Array<ErrorMsgRemoteConfig?> = arrayOfNulls(size)
    }
  }

}
