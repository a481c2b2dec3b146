package com.garrebex.ocnmobileone.data.source.remote.api.response

/**
 * The prizes of the visit point calendar: 10 days, 20 days and every day of the month.
 */
enum class PrizeType(val value: String) {
    TEN_PRIZE("10"),
    TWENTY_PRIZE("20"),
    PERFECT("perfect"),
}
