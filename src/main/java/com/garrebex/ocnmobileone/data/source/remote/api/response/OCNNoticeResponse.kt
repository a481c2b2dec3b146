/*
 * Holds a parsed "iHS-mes" XML document, which has an optional common header and zero or more
 * "msg" notices, and gives the header to BaseResponse through getCmHeader.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.garrebex.ocnmobileone.data.source.local.entities.NoticeMessage
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "iHS-mes")
data class OCNNoticeResponse(
    @Element(name = "commonHeader")
    val commonHeader: CommonHeader?,
    @Element(name = "msg")
    val messages: List<NoticeMessage>?,
) : BaseResponse() {
    override fun getCmHeader(): CommonHeader? = commonHeader
}
