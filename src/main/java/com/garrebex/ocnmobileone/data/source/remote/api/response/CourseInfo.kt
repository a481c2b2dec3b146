/*
 * Holds one course's capacity, name, type, bandwidth, added-unit count and start month as raw
 * strings, filled from XML by its TikXml adapter and passed between Android components as a
 * Parcelable. capacityInGb depends on capacityInByte, so any change to the byte conversion also
 * changes the GB value. The parcel reads in CREATOR must stay in the same order as the writes in
 * writeToParcel.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import com.garrebex.ocnmobileone.utils.DataUnit
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.math.BigDecimal

/**
 * The current course; same children as newCourseInfo plus the number of added capacity units.
 */
@Xml(name = "courseInfo")
data class CourseInfo(
    @PropertyElement(name = "capacity")
    val capacity: String?,
    @PropertyElement(name = "courseName")
    val courseName: String?,
    @PropertyElement(name = "courseType")
    val courseType: String?,
    @PropertyElement(name = "maxBandwidth")
    val maxBandwidth: String?,
    @PropertyElement(name = "numOfCapAddUnit")
    val numOfCapAddUnit: String?,
    @PropertyElement(name = "startYM")
    val startYM: String?
) : Parcelable {

    /**
     * As in NewCourseInfo: a null capacity counts as 0, and the value is scaled by 1000/1024
     * before the GB conversion.
     */
    fun capacityInByte(): Long {
        // A capacity that is not a number makes toFloat throw NumberFormatException. For example,
        // "3" becomes 3 * 1000 / 1024 = 2.9296875, which is passed on as the BigDecimal
        // "2.9296875".
        val cpct = capacity?.toFloat() ?: 0f
        return DataUnit.GB.toByte((cpct * 1000 / 1024).toString().toBigDecimal()).toLong()
    }

    /**
     * The conversion goes through capacityInByte, so this value also carries the 1000/1024 scaling
     * and loses any fraction of a byte that toLong drops.
     */
    fun capacityInGb(): Float {
        val bytes = BigDecimal.valueOf(capacityInByte())
        return DataUnit.BYTE.toGb(bytes).toFloat()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(capacity)
        dest.writeString(courseName)
        dest.writeString(courseType)
        dest.writeString(maxBandwidth)
        dest.writeString(numOfCapAddUnit)
        dest.writeString(startYM)
    }

    companion object CREATOR : Parcelable.Creator<CourseInfo> {
        /**
         * readString gives back null where null was written, so missing fields stay null after a
         * round trip.
         */
        override fun createFromParcel(parcel: Parcel): CourseInfo {
            return CourseInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CourseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
