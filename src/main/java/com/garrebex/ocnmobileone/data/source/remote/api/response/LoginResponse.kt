package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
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
    val terminalInfoList: TerminalInfoList?
) : BaseResponse(), Parcelable {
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
                }
            )
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }
}
