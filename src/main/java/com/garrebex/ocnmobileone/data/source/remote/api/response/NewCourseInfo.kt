/*
 * Holds one course entry as five nullable strings read from XML by a TikXml adapter, carries it
 * between Android components through Parcel, and converts the capacity text to a Float via
 * DataUnit.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import com.garrebex.ocnmobileone.utils.DataUnit
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.math.BigDecimal

@Xml(name = "newCourseInfo")
data class NewCourseInfo(
    @PropertyElement(name = "capacity")
    val capacity: String?,
    @PropertyElement(name = "courseName")
    val courseName: String?,
    @PropertyElement(name = "courseType")
    val courseType: String?,
    @PropertyElement(name = "maxBandwidth")
    val maxBandwidth: String?,
    @PropertyElement(name = "startYM")
    val startYM: String?
) : Parcelable {

    /**
     * A null capacity counts as 0, and non-numeric text makes toFloat throw NumberFormatException.
     * For "2", 2 * 1000 / 1024 = 1.953125 goes to DataUnit.GB.toByte and the result is truncated
     * to Long.
     */
    private fun capacityInByte(): Long {
        val cpct = capacity?.toFloat() ?: 0f
        return DataUnit.GB.toByte(data = (cpct * 1000 / 1024).toString().toBigDecimal()).toLong()
    }

    fun capacityInGb(): Float {
        val bytes = BigDecimal.valueOf(capacityInByte())
        return DataUnit.BYTE.toGb(bytes).toFloat()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the five readString calls in createFromParcel, or values land in
     * the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(capacity)
        dest.writeString(courseName)
        dest.writeString(courseType)
        dest.writeString(maxBandwidth)
        dest.writeString(startYM)
    }

    companion object CREATOR : Parcelable.Creator<NewCourseInfo> {
        override fun createFromParcel(parcel: Parcel): NewCourseInfo {
            return NewCourseInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewCourseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
