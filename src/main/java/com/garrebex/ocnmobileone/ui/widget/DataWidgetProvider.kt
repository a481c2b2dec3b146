/*
 * Keeps home-screen widgets showing remaining data. On each update it loads usage data, the
 * line-number list and user info from UserRepository in a coroutine, then filters the data by the
 * stored SIM contract type and by whether the user has at most one line. It then switches to the
 * main thread and builds a fresh RemoteViews for each widget id. fillWidgetData writes the
 * remaining amount and the update time, and handleReloadDataClicked wires the refresh area to
 * DataWidgetActivity. When filtering yields null, the views are pushed without text or a click
 * handler.
 */
package com.garrebex.ocnmobileone.ui.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.data.UserRepository
import com.garrebex.ocnmobileone.ui.main.home.ChartData
import com.garrebex.ocnmobileone.utils.extensions.toFixed2String

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DataWidgetProvider : Hilt_DataWidgetProvider() {
    @Inject
    lateinit var userRepository: UserRepository

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Both are needed to build and push views; a null appWidgetIds is tolerated later by the
        // safe call and simply updates nothing.
        if (context == null || appWidgetManager == null) {
            return
        }
        GlobalScope.launch() {
            val result = this@DataWidgetProvider.userRepository.getMainData()
            val noList = this@DataWidgetProvider.userRepository.getLineNoList()
            // Zero or one line number counts as primary; for example, a list of two numbers gives
            // false.
            val isPrimary = noList.size <= 1

            val userInfo = this@DataWidgetProvider.userRepository.getUserInfo()
            val contractInfo = userInfo?.contractInfo
            val simContractType = contractInfo?.simContractType?.value
            //保持しているsimContractTypeをもとにjsonのdataをフィルタ
            val filteredData: ChartData? =
                if (result != null && simContractType !=null) userRepository.filterData(
                    contractInfo,
                    isPrimary,
                    simContractType,
                    result
                ) else null
            // RemoteViews construction and updateAppWidget run on the main thread, after all
            // repository calls finish.
            withContext(Dispatchers.Main) {
                appWidgetIds?.forEach {
                    val views = RemoteViews(
                        context.packageName,
                        R.layout.widget_data
                    )

                    fillWidgetData(
                        context,
                        views,
                        filteredData
                    )
                    // With null data no click intent is set, so tapping the refresh area does
                    // nothing.
                    handleReloadDataClicked(context, it, filteredData, views)

                    // Instruct the widget manager to update the widget
                    appWidgetManager.updateAppWidget(it, views)
                }
            }
        }
    }

    private fun handleReloadDataClicked(
        context: Context, appWidgetId: Int,
        chartData: ChartData?, views: RemoteViews
    ) {
        if (chartData == null) return

        val intent = Intent(context, DataWidgetActivity::class.java).apply {
            action = ACTION_RELOAD_DATA
        }
        // Using the widget id as the request code gives each widget its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes an existing one.
        val pendingIntent =
            PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        views.setOnClickPendingIntent(R.id.layout_refresh, pendingIntent)
    }


    @SuppressLint("SetTextI18n")
    private fun fillWidgetData(
        context: Context,
        views: RemoteViews,
        data: ChartData?
    ) {
        data ?: return

        // MB values are rounded to whole numbers, so 512.6 shows "513"; GB values go through
        // toFixed2String.
        if (data.isMB) {
            views.setTextViewText(
                R.id.text_remain_value,
                data.totalRemainData.roundToInt().toString()
            )
            views.setTextViewText(
                R.id.text_remain_value_unit,
                context.resources.getString(R.string.mb)
            )
        } else {
            views.setTextViewText(R.id.text_remain_value, data.totalRemainData.toFixed2String())
            views.setTextViewText(
                R.id.text_remain_value_unit, context.resources.getString(R.string.gb)
            )
        }

        // The current time, such as "3/05 14:07", is inserted into the widget_date_update
        // template.
        @SuppressLint("StringFormatMatches")
        val text = String.format(
            context.getString(R.string.widget_date_update),
            SimpleDateFormat("M/dd HH:mm", Locale.getDefault()).format(Date())
        )
        views.setTextViewText(
            R.id.text_date_update,
            text
        )
    }

    companion object {
        /**
         * Action set on the refresh intent built in handleReloadDataClicked.
         */
        const val ACTION_RELOAD_DATA = "RELOAD_WIDGET"
    }
}
