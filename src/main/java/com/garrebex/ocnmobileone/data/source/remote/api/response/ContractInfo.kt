/*
 * Holds one contract of the account as parsed from the contractInfo XML element: nested course,
 * plan and prepaid SIM records, plus the contract name, lines and plan list. The contract's kind
 * is worked out on demand by simContractType from the course type code or the prepaid type code.
 * The is... predicates and hasProduct all compare against that one derived value. Instances pass
 * between Android components as Parcelables, so writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, with a 0/1 flag int ahead of each nullable nested
 * object.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import android.os.Parcel
import android.os.Parcelable
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Xml(name = "contractInfo")
data class ContractInfo(
    @Element(name = "newCourseInfo")
    val newCourseInfo: NewCourseInfo?,
    @Element(name = "courseInfo")
    val courseInfo: CourseInfo?,
    @Element(name = "planInfo")
    val planInfo: PlanInfo?,
    @Element(name = "newPlanInfo")
    val newPlanInfo: NewPlanInfo?,
    @Element(name = "prepaidSimInfo")
    val prepaidSimInfo: PrepaidSimInfo?,
    @PropertyElement(name = "nBan")
    val nBan: String?,
    // The multi-contract login data: each contract of the account names itself and carries its
    // own lines and plans.
    @PropertyElement(name = "contractName")
    val contractName: String? = null,
    @Element(name = "lineNoList")
    val lineNoList: List<LineNoList>? = null,
    @Element(name = "planInfoList")
    val planInfoList: PlanInfoList? = null,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, and each readInt is the
     * presence flag for the nested object after it. For example, a null courseInfo was written as
     * a lone 0, so the reader gets 0, reads nothing more and passes null. Moving or adding a field
     * on one side only would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it != 0)
                NewCourseInfo.CREATOR.createFromParcel(parcel)
            else
                null
        },
        parcel.readInt().let {
            if (it != 0)
                CourseInfo.CREATOR.createFromParcel(parcel)
            else
                null
        },
        parcel.readInt().let {
            if (it != 0)
                PlanInfo.CREATOR.createFromParcel(parcel)
            else
                null
        },
        parcel.readInt().let {
            if (it != 0)
                NewPlanInfo.CREATOR.createFromParcel(parcel)
            else
                null
        },
        parcel.readInt().let {
            if (it != 0)
                PrepaidSimInfo.CREATOR.createFromParcel(parcel)
            else
                null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(LineNoList.CREATOR),
        parcel.readInt().let {
            if (it != 0)
                PlanInfoList.CREATOR.createFromParcel(parcel)
            else
                null
        }
    ) {
    }

    /**
     * Course type wins over prepaid type: a contract with courseType "M" and prepaidType "01"
     * yields OCN_COURSE_MONTHLY. An unrecognised courseType does not stop the check but falls
     * through to the prepaid codes. With no match in either, the result is null, never UNKNOWN.
     */
    val simContractType: SimContractType?
        get() {
            courseInfo?.let {
                when (it.courseType) {
                    "D" -> return SimContractType.OCN_COURSE_DAILY
                    "M" -> return SimContractType.OCN_COURSE_MONTHLY
                }
            }
            prepaidSimInfo?.let {
                when (it.prepaidType) {
                    "01" -> return SimContractType.PREPAID_PERIOD
                    "02" -> return SimContractType.PREPAID_CAPACITY
                }
            }
            return null
        }

    fun isNewCourse(): Boolean {
        // Matches by substring of the course name, so any name containing NEW_COURSE counts; a
        // missing course or name gives false.
        courseInfo?.courseName?.let {
            return it.contains(NEW_COURSE)
        }
        return false
    }

    /**
     * True when the upcoming course is a new course and the current course is not.
     */
    fun goingToMoveToNewCourse(): Boolean {
        // Upcoming name without the marker gives false; upcoming with it and current without gives
        // true; both with it gives false; upcoming with it and no current course name gives true.
        newCourseInfo?.courseName?.let {
            if(it.contains(NEW_COURSE)){
                courseInfo?.courseName?.let {
                    return !it.contains(NEW_COURSE)
                }

                return true
            }
        }

        return false
    }

    fun isOCNDailyPlan(): Boolean {
        return simContractType == SimContractType.OCN_COURSE_DAILY
    }

    fun isOCNMonthlyPlan(): Boolean {
        return simContractType == SimContractType.OCN_COURSE_MONTHLY
    }

    fun isPrepaidPeriodPlan(): Boolean {
        return simContractType == SimContractType.PREPAID_PERIOD
    }

    fun isPrepaidCapacityPlan(): Boolean {
        return simContractType == SimContractType.PREPAID_CAPACITY
    }

    /**
     * Like isPrepaid, this is false when simContractType is null, so a contract can be neither.
     */
    fun isOCN(): Boolean {
        return isOCNDailyPlan() || isOCNMonthlyPlan()
    }

    fun isPrepaid(): Boolean {
        return isPrepaidPeriodPlan() || isPrepaidCapacityPlan()
    }

    // The contract's code is its N number.
    fun getContractCode(): String? = nBan

    /**
     * A contract of a kind this app serves, an OCN course or a prepaid SIM, may be shown first.
     */
    fun isPrimaryCandidate(): Boolean = simContractType != null

    /**
     * True when one of the products names this contract's kind by its code, e.g.
     * "OCN_COURSE_DAILY". A contract of no known kind has no product.
     */
    fun hasProduct(products: List<FireStoreProduct>): Boolean =
        simContractType?.let { type -> products.any { it.productCd == type.value } } ?: false

    /**
     * Expired only when the expiration day is strictly before today. Today is formatted and parsed
     * back with the same yyyyMMdd pattern, so both sides are midnight in the default time zone,
     * and a card expiring today is not yet expired. No prepaid info or no date gives false. Text
     * that SimpleDateFormat cannot parse from its start throws ParseException to the caller.
     */
    fun isExpired(): Boolean {
        prepaidSimInfo?.expirationDate?.let { expirationDate ->
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            sdf.parse(expirationDate)?.let {
                val currentDate = sdf.format(Date())
                return it.before(sdf.parse(currentDate))
            }
        }
        return false
    }

    /**
     * The value strings are what hasProduct compares with a product's productCd, so changing a
     * constant's value changes which products match.
     */
    enum class SimContractType(val value: String) {
        OCN_COURSE_DAILY("OCN_COURSE_DAILY"),
        OCN_COURSE_MONTHLY("OCN_COURSE_MONTHLY"),
        PREPAID_PERIOD("PREPAID_PERIOD"),
        PREPAID_CAPACITY("PREPAID_CAPACITY"),
        UNKNOWN("UNKNOWN")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable nested object is preceded by 1 and its own data, or by a lone 0. Nested
     * objects are written with flags 0 rather than the incoming flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        newCourseInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        courseInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        planInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        newPlanInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        prepaidSimInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        parcel.writeString(nBan)
        parcel.writeString(contractName)
        parcel.writeTypedList(lineNoList)
        planInfoList?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
    }

    companion object {
        /**
         * Tested as a substring of course names by isNewCourse and goingToMoveToNewCourse.
         */
        const val NEW_COURSE = "新コース"
        @JvmField
        val CREATOR: Parcelable.Creator<ContractInfo> = object : Parcelable.Creator<ContractInfo> {
            override fun createFromParcel(parcel: Parcel): ContractInfo {
                return ContractInfo(parcel)
            }

            override fun newArray(size: Int): Array<ContractInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
