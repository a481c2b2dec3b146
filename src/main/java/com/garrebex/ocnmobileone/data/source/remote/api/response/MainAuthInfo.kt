package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Both fields are nullable because either element may be missing from the response.
 */
@Xml(name = "authInfo")
data class MainAuthInfo(
    @PropertyElement(name = "authKey")
    val authKey: String?,
    @PropertyElement(name = "authStatus")
    val authStatus: String?
)
