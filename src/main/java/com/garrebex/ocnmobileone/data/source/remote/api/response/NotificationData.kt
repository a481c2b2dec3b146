/*
 * Holds one notification item parsed from XML, with each property bound to a child tag name. On
 * construction it decides visibility from category, os and android_version, the last compared with
 * the app's version name.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.BuildConfig
import com.garrebex.ocnmobileone.utils.extensions.removeAppSuffix
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "item")
data class NotificationData(
    @PropertyElement(name = "msg_no")
    val msgNo: String? = null,
    @PropertyElement(name = "category")
    val category: String? = null,
    @PropertyElement(name = "os")
    val os: String? = null,
    @PropertyElement(name = "ios_version")
    val ios_version: String? = null,
    @PropertyElement(name = "android_version")
    val android_version: String? = null,
    @PropertyElement(name = "title")
    val title: String? = null,
    @PropertyElement(name = "link")
    val link: String? = null,
    @PropertyElement(name = "description", writeAsCData = true)
    val description: String? = null,
    @PropertyElement(name = "pubDate")
    val pubDate: String? = null,
    @PropertyElement(name = "isDisplayUninterestedUser")
    val isDisplayUninterestedUser: Boolean? = null,

    ) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and the copy
     * parameters. copy() still recomputes it, because init runs again.
     */
    var visible = false

    init {
        // Exact, case-sensitive matches, so "Notification" or a null category hides the item.
        val supportedCategory = category == "notification" || category == "information"
        val supportedOS = os == "all" || os == "android"
        visible =
            supportedCategory && supportedOS && isAndroidVersionSupported()
    }

    // Compares the required android_version with the app's own version, part by part
    private fun isAndroidVersionSupported(): Boolean {
        val supportVersion = android_version
        // A missing or empty android_version does not restrict visibility.
        if (supportVersion.isNullOrEmpty()) {
            return true
        }

        val bundleVersion = BuildConfig.VERSION_NAME.removeAppSuffix()
        val minVersionParts = supportVersion.trim().split(".")
        val bundleVersionParts = bundleVersion.trim().split(".")

        // Differing part counts skip the comparison: required "2.4" against app "2.3.0" returns
        // true.
        if (minVersionParts.size != bundleVersionParts.size) {
            return true
        }

        for (count in minVersionParts.indices) {
            // Non-numeric parts count as 0: "2.x" compares as 2.0.
            val minVersionValue = minVersionParts[count].toIntOrNull() ?: 0
            val bundleVersionValue = bundleVersionParts[count].toIntOrNull() ?: 0

            // App 2.3.0 against required 2.4.0: the 2s tie, then 3 < 4, so false.
            if (bundleVersionValue < minVersionValue) {
                return false
            }
            if (bundleVersionValue > minVersionValue) {
                return true
            }
        }

        // Reached only when every part is equal, meaning the version matches exactly.
        return true
    }
}
