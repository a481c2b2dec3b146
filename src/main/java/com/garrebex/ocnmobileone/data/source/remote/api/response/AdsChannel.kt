/*
 * Immutable channel model that its type adapter reads from and writes to XML. It holds title, link
 * and description as text child elements, and every repeated <item> child collected into a Banner
 * list.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "channel")
data class AdsChannel(
    @PropertyElement(name = "title")
    val title: String? = null,

    @PropertyElement(name = "link")
    val link: String? = null,

    @PropertyElement(name = "description", writeAsCData = true)
    val description: String? = null,

    @Element(name = "item")
    val item: List<Banner>? = null
)
