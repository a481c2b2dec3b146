/*
 * Holds prefectures, each with its cities, and flattens them into one RegionResponse per city.
 * Parceling writes a null flag, a count and then each prefecture, and CREATOR reads them back in
 * the same order.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.ModelAnnotation

@Keep
@ModelAnnotation
data class DataRegion(
        val prefecture: List<PrefectureRegion>?
) : Parcelable {

    /**
     * Never returns null despite the nullable type. A null or empty prefecture list gives an empty
     * result, and prefectures whose city list is null add nothing. Example: two prefectures, one
     * with three cities and one with a null city list, yield three entries, each pairing the
     * city's jis_code and jis_name with its prefecture's pref_name.
     */
    fun getListRegionResponse(): List<RegionResponse>? {
        val listResponse: ArrayList<RegionResponse> = ArrayList<RegionResponse>()
        if (prefecture.isNullOrEmpty().not()) {
            prefecture?.forEach { prefectureRegion ->
                prefectureRegion.city?.forEach { city ->
                    listResponse.add(RegionResponse(jiscode =  city.jis_code,
                            municipality = city.jis_name,
                            prefecture = prefectureRegion.pref_name,
                            ))
                }
            }
        }
        return listResponse

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads this flag before the size, so flag 0 must stand alone for null
        // and the write order must stay in step with the read order.
        if (prefecture == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = prefecture!!.size
            parcel.writeInt(size)
            for (model in prefecture) {
                model.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DataRegion> {
        override fun createFromParcel(parcel: Parcel): DataRegion {
            val prefecture:ArrayList<PrefectureRegion>? =
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val temp = ArrayList<PrefectureRegion>(size)
                for (i in 0 until size) {
                    temp.add(PrefectureRegion.CREATOR.createFromParcel(parcel))
                }
                temp
            }
            return DataRegion(prefecture)
        }

        override fun newArray(size: Int): Array<DataRegion?> {
            return arrayOfNulls(size)
        }
    }


}
