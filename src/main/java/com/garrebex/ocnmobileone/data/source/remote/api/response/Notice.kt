/*
 * Holds one notice read from an XML item element: nine optional text fields, each mapped by name
 * to a child element that its type adapter reads and writes as raw strings.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "item")
data class Notice (
    @PropertyElement(name = "category")
    val category: String?,
    @PropertyElement(name = "target")
    val target: String?,
    @PropertyElement(name = "os")
    val os: String?,
    @PropertyElement(name = "title")
    val title: String?,
    @PropertyElement(name = "link")
    val link: String?,
    @PropertyElement(name = "description")
    val description: String?,
    @PropertyElement(name = "startDate")
    val startDate: String?,
    @PropertyElement(name = "endDate")
    val endDate: String?,
    @PropertyElement(name = "pubDate")
    val pubDate: String?,
)
