/*
 * Holds a prefecture's code, name and optional list of CityRegion entries, and flattens them into
 * a Parcel and back. writeToParcel and PrefectureRegionCreator.createFromParcel must keep the same
 * field order, because the reader relies only on position. CREATOR exposes the creator to Android.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.ModelAnnotation

@Keep
@ModelAnnotation
data class PrefectureRegion(
    val pref_code: String?,
    val pref_name: String?,
    val city: List<CityRegion>?
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pref_code)
        out.writeString(pref_name)
        // A 0/1 flag comes before the list so that null and empty stay distinct: null writes only
        // 0, while an empty list writes 1 and then a count of 0.
        if (city == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(city.size)
            for (item in city) {
                // Items have no flag of their own, which matches the reader calling
                // CityRegion.CREATOR once for each counted item.
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class PrefectureRegionCreator : Parcelable.Creator<PrefectureRegion> {
            override fun createFromParcel(parcel: Parcel): PrefectureRegion {
                return PrefectureRegion(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // The count is read once and reused as both capacity and loop bound; a
                        // count of 3 reads three city records next.
                        intArrayOf(parcel.readInt()).let {
                            ArrayList<CityRegion>(it[0]).apply {
                                for (i in 0 until it[0]) {
                                    add(CityRegion.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    }
                )
            }

        override fun newArray(size: Int): Array<PrefectureRegion?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrefectureRegion> = PrefectureRegionCreator()
    }
}
