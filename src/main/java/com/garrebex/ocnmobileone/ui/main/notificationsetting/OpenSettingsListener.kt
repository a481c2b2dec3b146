/*
 * Confirm-dialog listener that opens the system notification settings screen for this app's
 * package when the user confirms and does nothing on cancel.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.garrebex.ocnmobileone.ui.dialog.confirm.ConfirmDialog

private class OpenSettingsListener(
    private val activity: FragmentActivity,
    private val fragment: NotificationSettingFromMenuFragment
) : ConfirmDialog.ConfirmListener {
    override fun onCancel() {}

    @SuppressLint("InlinedApi")
    override fun onConfirm() {
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in a new task, and the package extra
        // tells it which app's page to show.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        fragment.startActivity(intent)
    }
}
