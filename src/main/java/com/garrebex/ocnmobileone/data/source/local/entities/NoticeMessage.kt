/*
 * Maps a TikXml msg element: the no and url attributes become no and link, and the element's text
 * becomes message, all nullable.
 */
package com.garrebex.ocnmobileone.data.source.local.entities

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "msg")
data class NoticeMessage (

        @Attribute(name = "no")
        val no: String?,
        @Attribute(name = "url")
        val link: String?,
        @TextContent
        val message: String?
)
