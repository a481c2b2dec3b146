/*
 * Holds the three error message texts, each of which may be null, and writes them into a Parcel in
 * a fixed order.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import annotations.ModelAnnotation

@Keep @ModelAnnotation
class ErrorParam (var error: String? = null, var text: String? = null, var description: String? = null) : Parcelable {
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
    val CREATOR: Parcelable.Creator<ErrorParam> = object : Parcelable.Creator<ErrorParam> {
      // Reads the strings back in write order; a null that was written comes back as null.
      override fun createFromParcel(parcel: Parcel) = ErrorParam(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
      override fun newArray(size: Int): Array<ErrorParam?> = arrayOfNulls(size)
    }
  }

}
