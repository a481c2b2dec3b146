/*
 * Shows a home-screen widget with the remaining data allowance and the time of the last update.
 * onUpdate reads the main data, line list and contract info from UserRepository on a background
 * coroutine and reduces them to one ChartData through filterData. It then switches to the main
 * thread and builds a fresh RemoteViews for each widget id. For each one, fillWidgetData sets the
 * text, and the two click handlers attach intents to FullInfoWidgetActivity. The saving icon and
 * its click handler are added only for contracts known to be non-prepaid.
 */
package com.garrebex.ocnmobileone.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class FullInfoWidgetProvider : Hilt_FullInfoWidgetProvider() {

    @Inject
    lateinit var userRepository: UserRepository

    companion object {
        /**
         * Action set on the reload intent, so it can be told apart from the saving intent, which
         * has no action.
         */
        const val ACTION_RELOAD_DATA = "ACTION_RELOAD_DATA"
        /**
         * Extra key carrying the current couponOnOff string on the saving intent.
         */
        const val EXTRA_CURRENT_SAVING_STATE = "EXTRA_CURRENT_SAVING_STATE"
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (context == null || appWidgetManager == null) return
        // All repository reads finish before any view is built, so every widget id gets the same
        // snapshot.
        GlobalScope.launch {
            val data = userRepository.getMainData()
            // True when the account has zero or one line numbers.
            val isSingle = userRepository.getLineNoList().size <= 1
            val contractInfo = userRepository.getContractInfo()
            val contractType = contractInfo?.simContractType?.value
            // ChartData stays null unless main data, contract info and its contract type are all
            // present. In that case the widgets show "0" GB and get no click intents.
            val chartData = if (data != null && contractInfo != null && contractType != null) {
                userRepository.filterData(contractInfo, isSingle, contractType, data)
            } else {
                null
            }
            // Views are built and pushed on the main thread after the background reads.
            withContext(Dispatchers.Main) {
                appWidgetIds?.forEach { appWidgetId ->
                    val views = RemoteViews(context.packageName, R.layout.widget_full_info)
                    fillWidgetData(context, views, chartData)
                    handleReloadDataClicked(context, appWidgetId, chartData, views)
                    // Comparing with false sends a null contractInfo to the else branch, so the
                    // icon shows only for a known non-prepaid contract.
                    if (contractInfo?.isPrepaid() == false) {
                        views.setViewVisibility(R.id.image_saving_state_full_widget, View.VISIBLE)
                        updateSavingStateIcon(chartData, views)
                        handleSavingClicked(context, appWidgetId, chartData, views)
                    } else {
                        views.setViewVisibility(R.id.image_saving_state_full_widget, View.INVISIBLE)
                    }
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }

        }
    }


    /**
     * Only isMB == true selects the MB unit. Null data falls into the GB branch and shows "0".
     */
    fun fillWidgetData(context: Context, views: RemoteViews, data: ChartData?) {
        // Data part
        if (data?.isMB == true) {
            views.setTextViewText(
                R.id.tv_full_widget_data,
                data.totalRemainData.toFixed2String()
            )
            views.setTextViewText(
                R.id.tv_full_widget_data_unit,
                context.resources.getString(R.string.mb)
            )
        } else {
            views.setTextViewText(
                R.id.tv_full_widget_data,
                data?.let { it.totalRemainData.toFixed2String() } ?: "0"
            )
            views.setTextViewText(
                R.id.tv_full_widget_data_unit,
                context.resources.getString(R.string.gb)
            )
        }

        // Date part
        val dateFormatStr = "M/dd HH:mm"
        // With the pattern "M/dd HH:mm", 5 March at 14:07 becomes "3/05 14:07". That text is
        // inserted into the widget_date_update string.
        views.setTextViewText(
            R.id.tv_full_widget_date,
            String.format(
                context.getString(R.string.widget_date_update),
                SimpleDateFormat(
                    dateFormatStr,
                    Locale.getDefault()
                ).format(Date())
            )
        )
    }

    /**
     * A couponOnOff of "0" shows the saving-on icon and any other value shows saving-off. Null
     * data leaves the icon unchanged.
     */
    fun updateSavingStateIcon(data: ChartData?, views: RemoteViews) {
        data?.let {
            if (it.couponOnOff == "0") {
                views.setImageViewResource(
                    R.id.image_saving_state_full_widget,
                    R.drawable.ic_widget_saving_on
                )
            } else {
                views.setImageViewResource(
                    R.id.image_saving_state_full_widget,
                    R.drawable.ic_widget_saving_off
                )
            }
        }

    }

    fun handleReloadDataClicked(
        context: Context,
        appWidgetId: Int,
        data: ChartData?,
        views: RemoteViews
    ) {
        // Without data the reload button gets no click intent.
        if (data == null) return
        val reloadAppIntent = Intent(context, FullInfoWidgetActivity::class.java)
        reloadAppIntent.action = ACTION_RELOAD_DATA
        // The widget id is the request code, so each widget has its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras of one that already exists.
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            reloadAppIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.imv_full_widget_reload, pendingIntent)
    }

    fun handleSavingClicked(
        context: Context,
        appWidgetId: Int,
        data: ChartData?,
        views: RemoteViews
    ) {
        if (data == null) return
        val savingIntent = Intent(context, FullInfoWidgetActivity::class.java)
        // Sends the state the icon currently shows, so the activity receives the value to toggle
        // from.
        savingIntent.putExtra(EXTRA_CURRENT_SAVING_STATE, data.couponOnOff)
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            savingIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.image_saving_state_full_widget, pendingIntent)
    }
}
