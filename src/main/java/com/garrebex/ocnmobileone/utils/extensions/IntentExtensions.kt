package com.garrebex.ocnmobileone.utils.extensions

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/**
 * Intents that leave the app for a system settings page.
 */
object IntentExtensions {

    /**
     * Opens this app's notification settings page, where the user turns the app's notifications
     * back on; the callers ask first with the open_notification_setting dialog.
     */
    fun openAirplaneSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }
}
