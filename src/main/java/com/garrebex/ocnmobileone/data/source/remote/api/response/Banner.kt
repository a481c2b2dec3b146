/*
 * Immutable banner model mapped by TikXml annotations. The order field comes from an attribute,
 * the other three from child element text, and every field may be null.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "banner")
data class Banner(
    @Attribute(name = "order") val order: String?,
    @PropertyElement(name = "title") val title: String?,
    @PropertyElement(name = "imageUrl") val imageUrl: String?,
    @PropertyElement(name = "contentUrl") val contentUrl: String?
)
