/*
 * Wraps the chart data for the pie chart, which may be null.
 */
package com.garrebex.ocnmobileone.ui.main.home

data class PieChartView(var chartData: ChartData? = null)
