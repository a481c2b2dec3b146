/*
 * Holds one update-policy entry read from XML and decides whether the installed build must or may
 * update. The two isComplete checks filter entries by their os value and require all four version
 * and message fields to be non-empty. getUpdateType compares BuildConfig.VERSION_NAME, passed
 * through removeAppSuffix and trimmed, against the force version and then the optional version
 * using isVersionNewer.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.BuildConfig
import com.garrebex.ocnmobileone.utils.extensions.removeAppSuffix
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
data class UpdateAppItem(
    @PropertyElement(name = "optional_update_version")
    val optionalUpdateVersion: String?,

    @PropertyElement(name = "optional_update_message")
    val optionalUpdateMessage: String?,

    @PropertyElement(name = "force_update_version")
    val forceUpdateVersion: String?,

    @PropertyElement(name = "force_update_message")
    val forceUpdateMessage: String?,

    @PropertyElement(name = "os")
    val os: String?,
) {
    /**
     * True only when os is exactly "all" (case-sensitive) and none of the four version or message
     * fields is null or empty; isCompleteForAndroid applies the same test for "android".
     */
    fun isCompleteForAllOs(): Boolean {
        return this.os == "all" &&
                !this.forceUpdateVersion.isNullOrEmpty() &&
                !this.forceUpdateMessage.isNullOrEmpty() &&
                !this.optionalUpdateVersion.isNullOrEmpty() &&
                !this.optionalUpdateMessage.isNullOrEmpty()
    }

    fun isCompleteForAndroid(): Boolean {
        return this.os == "android" &&
                !this.forceUpdateVersion.isNullOrEmpty() &&
                !this.forceUpdateMessage.isNullOrEmpty() &&
                !this.optionalUpdateVersion.isNullOrEmpty() &&
                !this.optionalUpdateMessage.isNullOrEmpty()
    }

    fun getUpdateType(): UpdateType {
        // Compares the installed version against the server versions. When both apply, a force
        // update takes precedence over an optional one.
        val version = BuildConfig.VERSION_NAME.removeAppSuffix().trim()

        // A missing force version becomes "0", which splits into one part, so it only ever
        // compares against a single-part installed version.
        val isForceUpdate = isVersionNewer(
            version, this.forceUpdateVersion?.trim() ?: "0"
        )

        val isOptionalUpdate = isVersionNewer(
            version, this.optionalUpdateVersion?.trim() ?: "0"
        )

        return when {
            isForceUpdate -> {
                UpdateType.FORCE_UPDATE
            }

            isOptionalUpdate -> {
                UpdateType.OPTIONAL_UPDATE
            }

            else -> {
                UpdateType.NON_UPDATE
            }
        }
    }

    /**
     * Returns true only when newVersion is greater than currentVersion, comparing part by part; it
     * returns false when the versions are equal or the dot-separated part counts differ.
     * Non-numeric parts count as 0. Example: current "1.2.3" and new "1.3.0" give [1,3,0] against
     * [1,2,3]; at index 1, 3 > 2, so the result is true. New "1.3" against current "1.2.3" is
     * false because 2 parts differ from 3.
     */
    private fun isVersionNewer(
        currentVersion: String,
        newVersion: String
    ): Boolean {
        // currentParts holds the parts of newVersion and newParts holds those of currentVersion,
        // so a true result from the loop means newVersion is the larger.
        val currentParts = newVersion.split(".")
        val newParts = currentVersion.split(".")

        if (currentParts.size != newParts.size) return false

        for (i in currentParts.indices) {
            val currentValue = currentParts[i].toIntOrNull() ?: 0
            val newValue = newParts[i].toIntOrNull() ?: 0

            if (currentValue > newValue) return true
            if (currentValue < newValue) return false
        }
        return false
    }

}
