/*
 * Reports connectivity as a cold Flow. Each collection first asks ConnectivityManager whether the
 * active network has internet capability, then follows default-network callbacks until the
 * collector stops. Repeated values are dropped.
 */
package com.garrebex.ocnmobileone.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device has a connected network.
 */
@Singleton
class ConnectionRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * The current state first, then each change while collected.
     */
    fun isConnected(): Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // Sent before registering, so a collector gets a value even if the network never changes.
        trySend(currentlyConnected(manager))
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Another network may still be active, so the state is checked again rather than
                // sending false.
                trySend(currentlyConnected(manager))
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        // Unregisters when the collector cancels.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun currentlyConnected(manager: ConnectivityManager): Boolean {
        // No active network, or no capabilities for it, counts as disconnected.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
