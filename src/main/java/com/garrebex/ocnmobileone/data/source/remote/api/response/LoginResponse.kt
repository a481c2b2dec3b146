package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import com.garrebex.ocnmobileone.data.source.local.entities.LineInfo
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml
import kotlinx.parcelize.parcelableCreator

@Xml(name = "MA001Res")
data class LoginResponse(
    @Element(name = "commonHeader")
    val commonHeader: CommonHeader?,
    @Element(name = "authInfo")
    val authInfo: AuthInfo?,
    @Element(name = "contractInfo")
    val contractInfo: ContractInfo?,
    @Element
    val lineNoList: List<LineNoList>?,
    @Element(name = "terminalInfoList")
    val terminalInfoList: TerminalInfoList?,
    // Every contract of an account that holds several (customer numbers).
    @Element(name = "contractInfoList")
    val contractInfoList: ContractInfoList? = null
) : BaseResponse(), Parcelable {

    /**
     * The contract chosen on the contract-choice screen; stored with the response.
     */
    var selectedContractInfo: ContractInfo? = null

    /**
     * The kind of the chosen contract (its SIM contract type's value), set by [setUp].
     */
    var lineContractType: String? = null

    /**
     * The line to show for the chosen contract, set by [setUp].
     */
    var lineNo: String? = null

    /**
     * Sets the chosen contract's line and kind: the first of its lines that the user has named
     * in [lines], else its first line.
     */
    fun setUp(lines: List<LineInfo>) {
        val contract = selectedContractInfo ?: return
        val contractLines = contract.lineNoList.orEmpty().mapNotNull { it.lineNo }
        lineNo = contractLines.firstOrNull { no -> lines.any { it.lineNo == no } }
            ?: contractLines.firstOrNull()
        lineContractType = contract.simContractType?.value
    }
    /**
     * Exposes commonHeader under the base class's property name.
     */
    override fun getCmHeader(): CommonHeader? = commonHeader

    /**
     * Product codes of the account's contract: the course types of its current and new course.
     */
    val productCds: List<String>?
        get() = contractInfo?.let { listOfNotNull(it.courseInfo?.courseType, it.newCourseInfo?.courseType) }

    /**
     * The customer numbers (nBan) of the account's contracts: every contract of the list when the
     * account holds several, else the login's own contract.
     */
    val nBans: List<String>?
        get() = (contractInfoList?.contractInfo ?: listOfNotNull(contractInfo)).mapNotNull { it.nBan }

    /**
     * Each nullable field is written as a presence flag, 1 or 0, followed by its data only when
     * present; createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (commonHeader != null) {
            parcel.writeInt(1)
            commonHeader.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (authInfo != null) {
            parcel.writeInt(1)
            authInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (contractInfo != null) {
            parcel.writeInt(1)
            contractInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (lineNoList != null) {
            parcel.writeInt(1)
            // The list is written as flag, size, then each element; two lines give 1, 2, line one,
            // line two.
            parcel.writeInt(lineNoList.size)
            for (li in lineNoList) {
                li.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (terminalInfoList != null) {
            parcel.writeInt(1)
            terminalInfoList.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (contractInfoList != null) {
            parcel.writeInt(1)
            contractInfoList.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(selectedContractInfo, 0)
        parcel.writeString(lineContractType)
        parcel.writeString(lineNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            return LoginResponse(
                if (parcel.readInt() != 0) {
                    CommonHeader.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    AuthInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    ContractInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    val recordItems = ArrayList<LineNoList>(count)
                    // Counts down from the stored size; a size of 0 gives an empty list, which
                    // stays distinct from the null written as flag 0.
                    var i: Int = count
                    while (i != 0) {
                        recordItems.add(LineNoList.CREATOR.createFromParcel(parcel))
                        i--
                    }
                    recordItems
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcelableCreator<TerminalInfoList>().createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    ContractInfoList.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            ).apply {
                selectedContractInfo = parcel.readParcelable(ContractInfo::class.java.classLoader)
                lineContractType = parcel.readString()
                lineNo = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }
}
