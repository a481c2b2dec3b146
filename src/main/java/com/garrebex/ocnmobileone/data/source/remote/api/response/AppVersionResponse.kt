/*
 * Maps the omo-app-versions XML response and decides whether the server's update version is newer
 * than the running build. Only updateVersion and the app's own version name feed that decision;
 * currentVersion and both messages are just carried for callers.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.BuildConfig
import com.garrebex.ocnmobileone.utils.extensions.removeAppSuffix
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "omo-app-versions")
data class AppVersionResponse(
    @Element(name = "commonHeader")
    val commonHeader: CommonHeader?,
    @PropertyElement(name = "currentVersion")
    val currentVersion: String?,
    @PropertyElement(name = "currentMessage")
    val currentMessage: String?,
    @PropertyElement(name = "updateVersion")
    val updateVersion: String?,
    @PropertyElement(name = "updateMessage")
    val updateMessage: String?
) : BaseResponse() {

    /**
     * Gives BaseResponse the parsed header, which is null when the response had no commonHeader
     * element.
     */
    override fun getCmHeader() = commonHeader

    // Compares the dotted version parts numerically; only versions with the same number of parts are compared.
    val isNeedUpdateApp: Boolean
        get() {
            // A null or empty updateVersion yields false. Example: 1.2.10 against a current 1.2.9
            // ties on 1 and 2, then 10 > 9 returns true; 1.10 against 1.2.5 differs in part count
            // and returns false.
            updateVersion?.let { updateApp ->
                if (updateApp.isNotEmpty()) {
                    val currentApp = BuildConfig.VERSION_NAME.removeAppSuffix()
                    val updateAppVersions = updateApp.trim().split(".")
                    val currentAppVersions = currentApp.trim().split(".")
                    if (updateAppVersions.size == currentAppVersions.size) {
                        for (i in updateAppVersions.indices) {
                            // A non-numeric part counts as 0, so 1.x against 1.0 ties on every
                            // part and falls through to false.
                            val update = updateAppVersions[i].toIntOrNull() ?: 0
                            val current = currentAppVersions[i].toIntOrNull() ?: 0
                            if (update > current) {
                                return true
                            } else if (update < current) {
                                break
                            }
                        }
                    }
                }
            }
            return false
        }
}
