/*
 * Turns each incoming push into a system notification and schedules a token upload whenever the
 * token changes. onMessageReceived chooses the splash intent's extras by the message type, picks a
 * title and body, and hands them to showNotification. showNotification makes sure the channel
 * exists, then posts the notification under a fresh id that it also uses as the PendingIntent
 * request code.
 */
package com.garrebex.ocnmobileone.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.ui.splash.SplashActivity
import com.garrebex.ocnmobileone.utils.constant.NOTIFICATION_MAINTENANCE_DATE_KEY
import com.garrebex.ocnmobileone.utils.constant.NOTIFICATION_MAINTENANCE_DESCRIPTION_KEY
import com.garrebex.ocnmobileone.utils.constant.NOTIFICATION_MAINTENANCE_ISSUE_KEY
import com.garrebex.ocnmobileone.utils.constant.NOTIFICATION_MAINTENANCE_LINK_KEY
import com.garrebex.ocnmobileone.utils.constant.NOTIFICATION_MAINTENANCE_TITLE_KEY
import com.garrebex.ocnmobileone.utils.constant.NOTIFICATION_MAINTENANCE_TYPE
import com.garrebex.ocnmobileone.utils.constant.NOTIFICATION_NOTICE_MESSAGE_NO_KEY
import com.garrebex.ocnmobileone.utils.constant.NOTIFICATION_NOTICE_TYPES
import com.garrebex.ocnmobileone.utils.constant.NOTIFICATION_TYPE
import com.garrebex.ocnmobileone.utils.constant.buildMaintenanceNotification
import com.garrebex.ocnmobileone.utils.constant.buildNoticeNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives push messages and token changes. A message is shown as a notification whose tap opens
 * the splash screen with the message's data as extras (a notice's type and number, or a
 * maintenance message's fields), which the splash passes on to the main screen. A new token starts
 * SetFirebaseTokenWorker, which stores it in the user's Firestore document.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is not passed to the worker. The request has no constraints or input data, so
        // the worker works out everything it needs when it runs.
        WorkManager.getInstance(applicationContext)
            .enqueue(OneTimeWorkRequestBuilder<SetFirebaseTokenWorker>().build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        // This is null when the data payload has no type key, and then neither branch below runs.
        val type = data[NOTIFICATION_TYPE]

        val intent = Intent(this, SplashActivity::class.java).apply {
            // NEW_TASK lets the activity start from a non-activity context. CLEAR_TOP closes any
            // activities above an existing splash in that task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The notice types are one comma-separated string, and the type must equal a whole
            // entry. For a list like "1,2", a type "1" matches but "12" does not.
            if (type != null && NOTIFICATION_NOTICE_TYPES.split(",").contains(type)) {
                buildNoticeNotification(type, data[NOTIFICATION_NOTICE_MESSAGE_NO_KEY])
            } else if (type == NOTIFICATION_MAINTENANCE_TYPE) {
                // The maintenance fields are read from the data map and may each be null when the
                // key is absent.
                buildMaintenanceNotification(
                    type,
                    data[NOTIFICATION_MAINTENANCE_ISSUE_KEY],
                    data[NOTIFICATION_MAINTENANCE_TITLE_KEY],
                    data[NOTIFICATION_MAINTENANCE_DESCRIPTION_KEY],
                    data[NOTIFICATION_MAINTENANCE_LINK_KEY],
                    data[NOTIFICATION_MAINTENANCE_DATE_KEY]
                )
            }
        }
        // A title from the notification payload wins; otherwise the data's maintenance title is
        // used, and otherwise the app name. For example, a data-only maintenance push takes its
        // title from the data.
        val title = remoteMessage.notification?.title
            ?: data[NOTIFICATION_MAINTENANCE_TITLE_KEY]
            ?: getString(R.string.app_name)
        // With no notification body and no maintenance description, the body is an empty string.
        val body = remoteMessage.notification?.body
            ?: data[NOTIFICATION_MAINTENANCE_DESCRIPTION_KEY]
            ?: ""
        showNotification(title, body, intent)
    }

    private fun showNotification(title: String, body: String, intent: Intent) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = getString(R.string.notification_channel_id)
        // Channels exist only from Android O. Creating one with an existing id on every message
        // does not change the importance already set on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        // Each message gets its own request code and id, so a later message neither replaces the
        // extras of an earlier one's intent nor its notification.
        val id = (System.currentTimeMillis() and 0x7fffffff).toInt()
        // FLAG_UPDATE_CURRENT puts this intent's extras on any existing PendingIntent with the
        // same request code. FLAG_IMMUTABLE stops the receiver from changing it.
        val pendingIntent = PendingIntent.getActivity(
            this,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // BigTextStyle lets a long body expand beyond the single line shown when collapsed.
        // Auto-cancel removes the notification once it is tapped.
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .build()
        // The masked id is always non-negative because only the low 31 bits of the time are kept.
        notificationManager.notify(id, notification)
    }
}
