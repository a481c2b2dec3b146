/*
 * Immutable model of a channel whose repeated <item> children hold UpdateAppItem entries. @Xml
 * gives no name, so the adapter uses appUpdateChannel when no tag is supplied.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
data class AppUpdateChannel(
    @PropertyElement(name = "title")
    val title: String? = null,

    @PropertyElement(name = "link")
    val link: String? = null,

    @PropertyElement(name = "description", writeAsCData = true)
    val description: String? = null,

    @Element(name = "item")
    val item: List<UpdateAppItem>? = null
)
