package com.garrebex.ocnmobileone.fcm.analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Logs Firebase Analytics events from code that holds no TrackingViewModel.
 */
object AnalyticsTracker {

    /**
     * Each parameter becomes a string parameter of the event; a null value is put as null.
     */
    fun logEvent(name: String, params: Map<String, String?> = emptyMap()) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value) }
        Firebase.analytics.logEvent(name, bundle)
    }

    /**
     * A request that could not start because the device is offline.
     */
    fun logNetworkError() {
        logEvent(NETWORK_ERROR)
    }

    private const val NETWORK_ERROR = "通信エラー"
}
