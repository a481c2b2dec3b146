/*
 * Extension functions on Activity ask home-screen widget providers to refresh. Each public
 * function picks a set of provider classes. The private helper then sends one
 * ACTION_APPWIDGET_UPDATE broadcast per class, carrying the ids of all widgets of that class. The
 * full-info widget is refreshed with both data and saving updates.
 */
package com.garrebex.ocnmobileone.ui.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent

fun Activity.notifyAllWidgetsUpdate() {
    notifyWidgetUpdate(DataWidgetProvider::class.java)
    notifyWidgetUpdate(SavingWidgetProvider::class.java)
    notifyWidgetUpdate(FullInfoWidgetProvider::class.java)
}

fun Activity.notifyDataWidgetsUpdate() {
    notifyWidgetUpdate(DataWidgetProvider::class.java)
    notifyWidgetUpdate(FullInfoWidgetProvider::class.java)
}

fun Activity.notifySavingWidgetsUpdate() {
    notifyWidgetUpdate(SavingWidgetProvider::class.java)
    notifyWidgetUpdate(FullInfoWidgetProvider::class.java)
}

private fun Activity.notifyWidgetUpdate(widgetClass: Class<*>) {
    val intent = Intent(this, widgetClass)
    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    // The ids are looked up fresh on each call, so widgets added or removed since the last update
    // are covered.
    val appWidgetIds: IntArray = AppWidgetManager.getInstance(this)
        .getAppWidgetIds(ComponentName(application, widgetClass))
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
    sendBroadcast(intent)
}
