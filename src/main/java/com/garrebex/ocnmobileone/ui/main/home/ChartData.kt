/*
 * Parcelable snapshot of one line's data amounts and coupon state for the home chart. toMB
 * rescales the float amounts in place, so its result depends on call order.
 */
package com.garrebex.ocnmobileone.ui.main.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChartData(
    var usedData: Float = 0f,
    var basicCouponRemainData: Float = 0f,
    var basicCouponTermValidity: String = "",
    var carryOverCouponData: Float = 0f,
    var carryOverTermValidity: String = "",
    var remainAdditionalCouponList: ArrayList<RemainAdditionalCouponData> = ArrayList(),
    var totalRemainData: Float = 0f,
    var totalData: Float = 0f,
    var isMB: Boolean = false,
    var couponOnOff: String? = null,
    var basicDataCapacity: Long = 0,
    var noLowSpeedAndHighSpeedData: Boolean = false,
    var stillHasHighSpeedDataButInSaveMode: Boolean = false,
    var dataMusicUsage: DataMusicUsage? = null
) : Parcelable {
    // Below 1 GB in total, all amounts are converted to MB
    fun toMB(): Boolean {

        var isMB = false
        if (totalData < 1) {
            // Example: totalData 0.5 is below 1, so it becomes 512 and every scaled amount is
            // multiplied by 1024.
            isMB = true
        }
        // A second call sees the already scaled total (512), so it sets isMB false and scales
        // nothing.
        this.isMB = isMB
        if (isMB) {
            usedData *= 1024
            basicCouponRemainData *= 1024
            carryOverCouponData *= 1024
            totalRemainData *= 1024
            totalData *= 1024
        }

        return isMB
    }

    fun couponOnOffStatus(): Boolean {
        // True only for exactly "0"; null or any other string gives false.
        return couponOnOff == "0"
    }

    /**
     * Treats basicDataCapacity as bytes: 1073741824 gives 1.0.
     */
    fun basicDataCapacityInGb() = basicDataCapacity.toFloat() / (1024 * 1024 * 1024)
    fun basicDataCapacityInMb() = basicDataCapacity.toFloat() / (1024 * 1024)
}
