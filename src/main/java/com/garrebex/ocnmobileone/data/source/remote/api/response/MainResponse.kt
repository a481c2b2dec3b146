/*
 * Root of the MA003Res response. It holds four optional sections, each null when its element was
 * absent.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.response

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "MA003Res")
data class MainResponse(
    @Element(name = "commonHeader")
    val commonHeader: CommonHeader?,
    @Element(name = "authInfo")
    val authInfo: MainAuthInfo?,
    @Element(name = "groupUsageInfo")
    val groupUsageInfo: GroupUsageInfo?,
    @Element(name = "lineUsageInfo")
    val lineUsageInfo: LineUsageInfo?
): BaseResponse() {
    /**
     * Returns the parsed header, which is null if the response had no commonHeader element.
     */
    override fun getCmHeader(): CommonHeader? {
        return commonHeader
    }
}
