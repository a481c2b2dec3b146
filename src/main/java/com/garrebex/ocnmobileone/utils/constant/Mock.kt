/*
 * Replaces the coupon lists in both usage infos of a MainResponse with randomly filled entries,
 * five each.
 */
package com.garrebex.ocnmobileone.utils.constant

import com.garrebex.ocnmobileone.data.source.remote.api.response.AplCouponList
import com.garrebex.ocnmobileone.data.source.remote.api.response.MainResponse
import com.garrebex.ocnmobileone.utils.extensions.getYearMonth

import java.util.Calendar

fun mockMusicResponse(mainResponse: MainResponse) {
    val list: ArrayList<AplCouponList> = arrayListOf()
    // 0..10 is inclusive, making 11 entries; Double.toInt saturates, so each random string is an
    // integer from 0 to 2147483647.
    for (i in 0..10) {
        val maxSize = (Math.random() * 4 * 1024 * 1024 * 1024).toInt().toString()
        val dataUsedSize = (Math.random() * 4 * 1024 * 1024 * 1024).toInt().toString()
        val couponId = (Math.random() * 4 * 1024 * 1024 * 1024).toInt().toString()
        val validPeriod = Calendar.getInstance().getYearMonth("yyyyMMdd")

        list.add(
            AplCouponList(
                capacity = maxSize,
                // The coupon has no id field; the third random value fills its remaining capacity.
                remainCapacity = couponId,
                traffic = dataUsedSize,
                termValidity = validPeriod
            )
        )
    }
    // subList returns views of list: indexes 0–4 go to group usage and 5–9 to line usage.
    mainResponse?.groupUsageInfo?.aplCouponList = list.subList(0, 5)
    mainResponse?.lineUsageInfo?.aplCouponList = list.subList(5, 10)
}
