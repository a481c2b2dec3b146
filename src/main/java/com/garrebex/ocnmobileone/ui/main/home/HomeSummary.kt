package com.garrebex.ocnmobileone.ui.main.home

/**
 * The remaining-capacity card of the personal tab, from the home chart's data: the amounts
 * remaining, used and in total (in MB when [isMbUnit], else GB), and whether saving mode is on
 * (the coupon switched off, "0").
 */
data class HomeSummary(private val chartData: ChartData) {
    fun remaining(): Float = chartData.totalRemainData
    fun used(): Float = chartData.usedData
    fun total(): Float = chartData.totalData
    fun isMbUnit(): Boolean = chartData.isMB
    fun isSaveMode(): Boolean = chartData.couponOnOff == "0"
}

/**
 * A load of the home data: loading, its error, or the data.
 */
data class HomeLoadState<T>(
    val isLoading: Boolean = false,
    val error: com.garrebex.ocnmobileone.utils.ErrorInfo? = null,
    val data: T? = null,
)
