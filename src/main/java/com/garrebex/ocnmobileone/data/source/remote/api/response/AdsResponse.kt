/*
 * Holds the parsed ad banner file: its common header, file version and banner list, each null when
 * the element is absent.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "omo-ad-banners")
data class AdsResponse(
    @Element(name = "commonHeader") val commonHeader: CommonHeader?,
    @PropertyElement(name = "def-file-version") val version: String?,
    @Element(name = "banner") val adsList: List<Banner>?
)  : BaseResponse() {
    /**
     * Returns the parsed header, or null if the XML had no commonHeader.
     */
    override fun getCmHeader(): CommonHeader? = commonHeader
}
