/*
 * Holds the contracts read from a contractInfoList XML element, picks one of them as primary and
 * tests them against a product list. It is also Parcelable: writeToParcel emits a null flag, a
 * count and then each contract, and CREATOR reads them back in that same order, so both sides must
 * change together.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import annotations.ModelAnnotation
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "contractInfoList")
@ModelAnnotation
data class ContractInfoList(
        @Element(name = "contractInfo")
        val contractInfo: List<ContractInfo>?
) : Parcelable {

    // First contract that is a primary candidate with a non-empty code, otherwise the first contract
    fun findPrimaryContract(): ContractInfo? {
        // This guard keeps get(0) from throwing on an empty list. Example: for [A, not a
        // candidate; B, a candidate with code "X"] the result is B, and if no contract qualifies
        // the result is A.
        if (contractInfo.isNullOrEmpty()) return null
        return contractInfo?.firstOrNull { it.isPrimaryCandidate() && !it.getContractCode().isNullOrEmpty() }
                ?: contractInfo?.get(0)
    }

    fun hasMatchingProduct(listProductCd: List<FireStoreProduct>): Boolean {
        var hasMatch = false
        // Visits every contract without stopping early. The result is true if any one of them
        // matches, and false for a null or empty list.
        contractInfo?.forEach {
            if (it.hasProduct(listProductCd)) {
                hasMatch = true
            }
        }
        return hasMatch
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (contractInfo == null) {
            // Flag 0 marks a null list so it reads back as null. An empty list writes flag 1 and
            // size 0 and reads back as an empty list.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = contractInfo!!.size
            parcel.writeInt(size)
            for (model in contractInfo!!) {
                model.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ContractInfoList> {
        override fun createFromParcel(parcel: Parcel): ContractInfoList {
            val contractInfos: ArrayList<ContractInfo>? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val temp = ArrayList<ContractInfo>(size)
                    for (i in 0 until size) {
                        temp.add(ContractInfo.CREATOR.createFromParcel(parcel))
                    }
                    temp
                }
            return ContractInfoList(contractInfos)
        }

        override fun newArray(size: Int): Array<ContractInfoList?> {
            return arrayOfNulls(size)
        }
    }



}
