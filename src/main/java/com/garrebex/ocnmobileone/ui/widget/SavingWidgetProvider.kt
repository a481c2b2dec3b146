/*
 * Draws the saving-mode widget and makes its icon launch SavingWidgetActivity. onUpdate loads line
 * usage and contract info from UserRepository in a coroutine, then builds RemoteViews for each
 * widget id on the main thread. A known, non-prepaid contract gets the state icon and a click
 * intent. Any other case hides the icon.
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
import com.garrebex.ocnmobileone.data.source.remote.api.response.LineUsageInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SavingWidgetProvider : Hilt_SavingWidgetProvider() {
    @Inject
    lateinit var userRepository: UserRepository

    companion object {
        /**
         * This is the intent extra key for the saving state, shared with SavingWidgetActivity and
         * MainActivity.
         */
        const val EXTRA_CURRENT_SAVING_STATE = "EXTRA_CURRENT_SAVING_STATE"
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Without a context or a manager, no views can be built, so the update is skipped.
        if (context == null || appWidgetManager == null) return
        // GlobalScope.launch without a dispatcher runs the repository reads on
        // Dispatchers.Default, off the main thread.
        GlobalScope.launch {
            val lineUsageInfo = userRepository.getMainData()?.lineUsageInfo
            val contractInfo = userRepository.getContractInfo()
            // If the id array is null, no widget is updated.
            withContext(Dispatchers.Main) {
                appWidgetIds?.forEach { appWidgetId ->
                    val views =
                        RemoteViews(context.packageName, R.layout.widget_saving).apply {
                            if (contractInfo != null && contractInfo.isPrepaid().not()) {
                                setViewVisibility(R.id.image_saving_state, View.VISIBLE)
                                updateSavingStateIcon(lineUsageInfo, this)
                                handleSavingClicked(context, appWidgetId, lineUsageInfo, this)
                            } else {
                                // INVISIBLE keeps the icon's space in the layout, and no click
                                // intent is attached here.
                                setViewVisibility(R.id.image_saving_state, View.INVISIBLE)
                            }
                        }
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }
        }

    }

    internal fun updateSavingStateIcon(lineUsageInfo: LineUsageInfo?, views: RemoteViews) {
        val resId =
            lineUsageInfo?.run {
                // "0" maps to the on icon and any other value to the off icon. A null
                // lineUsageInfo gives the unknown icon.
                if (couponOnOff == "0") R.drawable.ic_widget_saving_on
                else R.drawable.ic_widget_saving_off
            } ?: R.drawable.ic_widget_saving_state_unknown
        views.setImageViewResource(R.id.image_saving_state, resId)
    }

    internal fun handleSavingClicked(
        context: Context,
        appWidgetId: Int,
        lineUsageInfo: LineUsageInfo?,
        views: RemoteViews
    ) {
        // Without usage info there is no state to toggle, so no click intent is set.
        lineUsageInfo ?: return
        Intent(context, SavingWidgetActivity::class.java).apply {
            putExtra(EXTRA_CURRENT_SAVING_STATE, lineUsageInfo.couponOnOff)
        }.let {
            PendingIntent.getActivity(
                context,
                appWidgetId,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }.also {
            views.setOnClickPendingIntent(R.id.image_saving_state, it)
        }
    }
}
