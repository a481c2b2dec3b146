/*
 * Holds one item read by TikXml, where title comes from an attribute and link, description and
 * dc:date come from child element text, all nullable.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "item")
data class Item(
    @Attribute(name = "title") val title: String?,
    @PropertyElement(name = "link") val link: String?,
    @PropertyElement(name = "description") val description: String?,
    @PropertyElement(name = "dc:date")  val utcDate: String?
)
