/*
 * Sums the traffic bytes of unexpired coupons in a list.
 */
@file:JvmName("AplCouponListKt")

package com.garrebex.ocnmobileone.data.source.remote.api.response

fun List<AplCouponList>.sumNotExpiredTraffic() =
    filter { it.isNotExpired() }.sumOf { it.trafficInByte }
