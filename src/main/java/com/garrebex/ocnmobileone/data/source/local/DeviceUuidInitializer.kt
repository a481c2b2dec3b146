package com.garrebex.ocnmobileone.data.source.local

import androidx.datastore.preferences.core.MutablePreferences

import com.garrebex.ocnmobileone.data.source.local.api.deviceUUID

import java.util.UUID

internal class DeviceUuidInitializer {

    // Stores a random UUID without dashes as the device id if none is saved yet.
    suspend operator fun invoke(preferences: MutablePreferences) {
        // Writes only when absent, so an id saved earlier is never replaced on later runs.
        if (preferences[deviceUUID] == null) {
            preferences[deviceUUID] = UUID.randomUUID().toString().replace("-", "")
        }
    }
}
