/*
 * PlanInfoList holds two optional lists read from the planInfoList XML element and can be passed
 * through an Android Parcel. writeToParcel and createFromParcel must handle the same sequence of
 * values, so a change to one needs the matching change to the other.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

import annotations.ModelAnnotation

@Xml(name = "planInfoList")
@ModelAnnotation
data class PlanInfoList(

    @Element(name = "planInfo")
    private val planInfo: List<PlanInfo>?,

    @Element(name = "newPlanInfo")
    private val newPlanInfo: List<NewPlanInfo>?

) : Parcelable {

    fun getPlanInfoValue() = planInfo

    fun getNewPlanInfoValue() = newPlanInfo

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag, then, if present, its size and each item in
        // order. For planInfo with two items and newPlanInfo null, the parcel holds 1, 2, both
        // items, then 0. An empty list writes 1 and 0 and reads back as an empty list, not null.
        if (planInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planInfo.size)
            planInfo.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (newPlanInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(newPlanInfo.size)
            newPlanInfo.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PlanInfoList> {
        override fun createFromParcel(parcel: Parcel): PlanInfoList {
            // Reads in exactly the order writeToParcel wrote: flag, size and items for planInfo,
            // then the same for newPlanInfo. The size is read first so the ArrayList is created at
            // that capacity.
            val planInfosExist = parcel.readInt() != 0
            val planInfoList = if (planInfosExist) {
                parcel.readInt().let {
                    ArrayList<PlanInfo>(it).apply {
                        for (x in 0 until it) {
                            add(PlanInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            } else null
            val newPlanInfosExist = parcel.readInt() != 0
            val newPlanInfoList = if (newPlanInfosExist) {
                parcel.readInt().let {
                    ArrayList<NewPlanInfo>(it).apply {
                        for (x in 0 until it) {
                            add(NewPlanInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            } else null
            return PlanInfoList(planInfoList, newPlanInfoList)
        }

        override fun newArray(size: Int): Array<PlanInfoList?> = arrayOfNulls(size)
    }
}
