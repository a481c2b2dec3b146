/*
 * Models the rdf:RDF maintenance response as an optional common header, a version string and a
 * list of items, and exposes the first item's date as display text.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.utils.extensions.utcToLocalDate
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "rdf:RDF")
data class OCNMaintenanceResponse(
    @Element(name = "commonHeader") val commonHeader: CommonHeader?,
    @PropertyElement(name = "def-file-version") val version: String?,
    @Element(name = "item") val item: List<Item>
) : BaseResponse() {

    override fun getCmHeader(): CommonHeader? = commonHeader

    val latestMaintenanceDate: String
        get() {
            // Only item[0] counts; no items or a null utcDate gives an empty string.
            if (item.isEmpty())
                return ""
            return item[0].utcDate?.let { utcToLocalDate(it, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy年MM月dd日 HH:mm 更新") } ?: ""
        }
}
